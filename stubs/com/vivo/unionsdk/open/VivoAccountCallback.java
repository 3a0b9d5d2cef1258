/* Stand-in for the vivo account SDK (not served by any registry): see README, stubs. */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String openID, String authtoken, String nickname);

    void onVivoAccountLogout(int result);

    void onVivoAccountLoginCancel();
}
