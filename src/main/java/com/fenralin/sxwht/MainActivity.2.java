package com.fenralin.sxwht;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class MainActivity extends AppCompatActivity {
    int m_iInterFace = -1;
    //0主界面；1游戏界面；2原理界面
    FrameLayout m_flGameRun = null;
    //游戏运行主场景
    Thread m_ths = null;
    //自动存档线程
    boolean m_bBgm = true;
    //是否播放背景音乐
    AdParams.Builder m_vivoBannerAdbuilder = null;
    UnifiedVivoBannerAd m_vivoBannerAd = null;
    UnifiedVivoBannerAdListener m_vivobListener = null;
    View m_vivoBannerView = null;

    AdParams.Builder m_vivoInterstitialAdimageBuilder = null;
    BackUrlInfo imageBackUrlInfo = null;
    UnifiedVivoInterstitialAd m_vivoInterstitialAd = null;
    UnifiedVivoInterstitialAdListener m_vivoiaListener = null;

    UnifiedVivoRewardVideoAd m_vivoRewardVideoAd = null;
    UnifiedVivoRewardVideoAdListener m_vivorvListener = null;
    MediaListener m_vivorvMlistener = null;

    int m_iScreenWidth = 0;
    int m_iScreenHeight = 0;
    float m_fScreenDensity = 0;
    int m_iUnitDiameterSize = 0;


    /**
     * The builder and listener are made only on the first call, while every call builds and loads
     * a new banner ad from them. The builder asks for a refresh every 60 seconds.
     */
    void vivoBannerAD() {
        if (m_vivoBannerAd == null) {
            m_vivoBannerAdbuilder = new AdParams.Builder("YOUR_BANNER_POSITION_ID");
            m_vivoBannerAdbuilder.setRefreshIntervalSeconds(60);
            m_vivobListener = new UnifiedVivoBannerAdListener() {
                @Override
                public void onAdReady(View adView) {
                    if (adView != null) {
                        // An earlier banner view is removed before the new one is added, so a
                        // refreshed banner replaces the old one instead of stacking on top of it.
                        if (m_vivoBannerView != null && m_flGameRun != null) {
                            m_flGameRun.removeView(m_vivoBannerView);
                            m_vivoBannerView = null;
                        }
                        //横幅按屏宽与6.4:1的宽高比贴在屏幕底部
                        FrameLayout.LayoutParams pads = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        // The banner is as wide as the screen and 1/6.4 of its width tall, and
                        // sits at the bottom by a top margin of screen height minus that height.
                        // For a width of 1080 px the height is round(168.75) = 169 px, so on a
                        // 2400 px screen the top margin is 2231. The screen height includes the
                        // navigation bar, so the banner reaches the real bottom edge.
                        pads.setMargins(0, m_iScreenHeight - Math.round(m_iScreenWidth / 6.4f), 0, 0);
                        pads.width = m_iScreenWidth;
                        pads.height = Math.round(m_iScreenWidth / 6.4f);
                        adView.setLayoutParams(pads);
                        // m_flGameRun is dereferenced here without a null check, so a banner that
                        // becomes ready before the game scene exists would throw.
                        m_flGameRun.addView(adView);
                        m_vivoBannerView = adView;
                    }
                }

                @Override
                public void onAdShow() {
                    /**当广告展示时回调*/
                }

                @Override
                public void onAdClose() {
                    /*当广告被点击关闭时回调*/
                }

                @Override
                public void onAdFailed(VivoAdError adError) {
                    /*广告加载失败时回调，adError为错误信息封装*/
                }

                @Override
                public void onAdClick() {
                    /*广告被点击时回调*/
                }
            };
        }
        // This runs on every call, so calling again drops the reference to the previous banner ad
        // object.
        m_vivoBannerAd = new UnifiedVivoBannerAd(this, m_vivoBannerAdbuilder.build(), m_vivobListener);
        m_vivoBannerAd.loadAd();
    }

    /**
     * The builder and listener are made once, and each call loads and shows a fresh interstitial
     * that reuses them.
     */
    void vivoInterstitialAD() {
        if (m_vivoInterstitialAd == null) {
            m_vivoInterstitialAdimageBuilder = new AdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID");
            imageBackUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
            m_vivoInterstitialAdimageBuilder.setBackUrlInfo(imageBackUrlInfo);
            m_vivoiaListener = new UnifiedVivoInterstitialAdListener() {
                @Override
                public void onAdReady() {
                    // The ad is shown as soon as it is ready. This reads the field at callback
                    // time, so it shows whichever interstitial was assigned last.
                    m_vivoInterstitialAd.showAd();
                }

                @Override
                public void onAdShow() {
                    /**当广告展示时回调*/
                }

                @Override
                public void onAdClose() {
                    /*当广告被点击关闭时回调*/
                }

                @Override
                public void onAdFailed(VivoAdError adError) {
                    /*广告加载失败时回调，adError为错误信息封装*/
                }

                @Override
                public void onAdClick() {
                    /*广告被点击时回调*/
                }
            };
        }
        m_vivoInterstitialAd = new UnifiedVivoInterstitialAd(this, m_vivoInterstitialAdimageBuilder.build(), m_vivoiaListener);
        m_vivoInterstitialAd.loadAd();
    }

    /**
     * Unlike the banner and interstitial, the reward ad rebuilds its builder, both listeners and
     * the ad object on every call. The first block clears the old fields so the second block
     * always runs.
     */
    void vivoRewardVideoAD() {
        if (m_vivoRewardVideoAd != null) {
            m_vivorvListener = null;
            m_vivorvMlistener = null;
            m_vivoRewardVideoAd = null;
        }
        if (m_vivoRewardVideoAd == null) {
            AdParams.Builder builder = new AdParams.Builder("YOUR_REWARD_VIDEO_POSITION_ID");
            BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
            builder.setBackUrlInfo(backUrlInfo);
            m_vivorvListener = new UnifiedVivoRewardVideoAdListener() {
                @Override
                public void onAdShow() {
                    /**当广告展示时回调*/
                }

                @Override
                public void onAdClose() {
                    /*当广告被点击关闭时回调*/
                }

                @Override
                public void onAdFailed(VivoAdError adError) {
                    /*广告加载失败时回调，adError为错误信息封装*/
                }

                @Override
                public void onAdClick() {
                    /*广告被点击时回调*/
                }

                public void onRewardVerify() {
                    /*奖励验证通过时回调*/
                }

                @Override
                public void onAdReady() {
                    /*广告加载成功可进行广告展示时回调*/
                    m_vivoRewardVideoAd.showAd(MainActivity.this);
                }

            };
            m_vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(MainActivity.this, builder.build(), m_vivorvListener);
            m_vivorvMlistener = new MediaListener() {
                @Override
                public void onVideoStart() {
                    /*当视频开始播放时回调*/
                }

                @Override
                public void onVideoPause() {
                    /*当视频暂停播放时回调*/
                }

                @Override
                public void onVideoPlay() {
                    /*当视频恢复播放时回调*/
                }

                @Override
                public void onVideoError(VivoAdError vivoAdError) {
                    /*当视频播放出错时回调*/
                }

                @Override
                public void onVideoCompletion() {
                    /*当广告播放结束时回调*/
                }

                @Override
                public void onVideoCached() { /*当视频缓存完成时回调*/ }

            };
            // The media listener is attached before loadAd below, so the video callbacks are in
            // place for this load.
            m_vivoRewardVideoAd.setMediaListener(m_vivorvMlistener);
        }
        m_vivoRewardVideoAd.loadAd();
    }

    void GetOaid() {
        // The identifier is written to oaid.txt under the app's external files directory only if
        // that file does not exist yet, so the first value obtained is kept. A write that fails
        // leaves no file, so a later call tries again.
        MdidSdkHelper.InitSdk(this.getApplicationContext(), true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean b, IdSupplier idSupplier) {
                if (idSupplier != null) {
                    String strOaid = idSupplier.getOAID();
                    File exdir = getExternalFilesDir("oaid");
                    // getExternalFilesDir may return null when external storage is unavailable,
                    // and that would throw here.
                    if (!exdir.exists())
                        exdir.mkdir();
                    File strOaidFile = new File(exdir.getPath() + "/oaid.txt");
                    if (!strOaidFile.exists()) {
                        // Background music is switched on only on the path where the identifier
                        // file is being created for the first time.
                        m_bBgm = true;
                        FileOutputStream foutstream = null;
                        BufferedWriter bwriter = null;
                        try {
                            foutstream = new FileOutputStream(strOaidFile);
                            bwriter = new BufferedWriter(new OutputStreamWriter(foutstream));
                            bwriter.write(strOaid);
                            // Closing the writer also closes the stream under it. On an
                            // IOException thrown before these lines, neither of them is closed.
                            bwriter.close();
                            foutstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is requested before the layout is set, and requested again by the listener
        // below whenever the status bar comes back.
        FullScreen();
        setContentView(R.layout.activity_main);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                if ((i & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {  //状态栏重新显示时恢复全屏
                    FullScreen();
                }
            }
        });
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        // Real metrics include the navigation bar, so the width and height are the whole display
        // and not just the app area.
        display.getRealMetrics(metrics); //屏幕高，包含底部导航栏
        m_iScreenWidth = metrics.widthPixels;
        m_iScreenHeight = metrics.heightPixels;
        m_fScreenDensity = metrics.density;
        // One unit is a tenth of the screen width, for example 108 px on a 1080 px wide screen.
        m_iUnitDiameterSize = m_iScreenWidth / 10;

        vivoInit();
        vivoAccountCallback();
        vivoAdInit();
        InitSplash();
        Handler hand = new Handler();
        // The splash ad is delayed by 600 ms, so it comes after the setup calls above.
        hand.postDelayed(new Runnable() {
            @Override
            public void run() {
                vivoSplashAD();
            }
        }, 600);

        Application.ActivityLifecycleCallbacks callback = new Application.ActivityLifecycleCallbacks() {
            public void onActivityStarted(Activity activity) {
                // Music starts again when the activity starts, unless a game is showing
                // (m_iInterFace == 1) and there is no autosave thread.
                if (m_ths != null || m_iInterFace != 1) {
                    BgmStart();
                }
            }

            public void onActivityStopped(Activity activity) {
                BgmPause();
                // Leaving the foreground always pauses the music and also stops a game that is
                // running.
                if (m_iInterFace == 1) {
                    StopGame();
                }
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        };
        // These callbacks are registered on the Application, so they fire for every activity in
        // the app, not only this one. Each onCreate adds one more registration.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }
}
