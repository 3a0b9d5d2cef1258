/* Stand-in for the vivo ad SDK (not served by any registry): see README, stubs. */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import com.vivo.mobilead.unified.base.AdParams;

/** loadAd hands a placeholder banner to the listener on the main thread. */
public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        AdParams.post(() -> {
            listener.onAdReady(AdParams.placeholder(activity));
            listener.onAdShow();
        }, 0);
    }
}
