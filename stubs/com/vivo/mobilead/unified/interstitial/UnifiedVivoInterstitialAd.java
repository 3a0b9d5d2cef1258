/* Stand-in for the vivo ad SDK (not served by any registry): see README, stubs. */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import com.vivo.mobilead.unified.base.AdParams;

/** loadAd reports ready on the main thread; showAd reports shown, then closed. */
public class UnifiedVivoInterstitialAd {
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdParams.post(listener::onAdReady, 0);
    }

    public void showAd() {
        listener.onAdShow();
        AdParams.post(listener::onAdClose, 0);
    }
}
