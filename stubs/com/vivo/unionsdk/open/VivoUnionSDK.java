/* Stand-in for the vivo account SDK (not served by any registry): see README, stubs. */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps what it is given; login reports a login (empty openId, token and nickname) to the
 * registered account callback; exit asks with a plain confirm dialog; there is no real-name
 * service here, so that query fails.
 */
public class VivoUnionSDK {
    static String appId;
    static VivoConfigInfo configInfo;
    static boolean privacyAgreed;
    static VivoAccountCallback accountCallback;

    public static void initSdk(Context context, String id, boolean debug, VivoConfigInfo info) {
        appId = id;
        configInfo = info;
    }

    public static void onPrivacyAgreed(Context context) {
        privacyAgreed = true;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        VivoAccountCallback callback = accountCallback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onVivoAccountLogin("", "", "");
        });
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        callback.onGetRealNameInfoFailed();
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
