/* Stand-in for the vivo ad SDK (not served by any registry): see README, stubs. */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * loadAd reports ready on the main thread; showAd reports shown, the video's start and
 * completion, the reward, then closed.
 */
public class UnifiedVivoRewardVideoAd {
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        AdParams.post(listener::onAdReady, 0);
    }

    public void showAd(Activity activity) {
        listener.onAdShow();
        if (mediaListener != null) mediaListener.onVideoStart();
        AdParams.post(() -> {
            if (mediaListener != null) mediaListener.onVideoCompletion();
            listener.onRewardVerify();
            listener.onAdClose();
        }, 0);
    }
}
