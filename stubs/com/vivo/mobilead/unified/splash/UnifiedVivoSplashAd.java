/* Stand-in for the vivo ad SDK (not served by any registry): see README, stubs. */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import com.vivo.mobilead.unified.base.AdParams;

/**
 * loadAd hands a placeholder splash to the listener on the main thread, reports it shown, and
 * reports its time over after the builder's fetch timeout.
 */
public class UnifiedVivoSplashAd {
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        AdParams.post(() -> {
            listener.onAdReady(AdParams.placeholder(activity));
            listener.onAdShow();
        }, 0);
        AdParams.post(listener::onAdTimeOver, params.fetchTimeout);
    }
}
