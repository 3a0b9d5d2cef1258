/* Stand-in for the vivo account SDK (not served by any registry): see README, stubs. */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
