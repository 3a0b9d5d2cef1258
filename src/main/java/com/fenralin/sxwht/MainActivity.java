package com.fenralin.sxwht;
import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    int m_iInterFace = -1;
    FrameLayout m_flPrivacyface = null;
    FrameLayout m_flMainInterface =null;

    boolean m_bLoadData = false;
    boolean m_bClearCheckpoint = false;
    int m_iCheckpointNo = 1;
    FrameLayout m_flGameRun = null;
    JLBackdrop m_jlBackdrop = new JLBackdrop();
    int m_iScreenWidth, m_iScreenHeight;
    float m_fScreenDensity;

    GameRunView m_GRView = null;
    SoundPool m_spPlay = null;
    int m_iRewardVideoAD = 4;
    boolean m_bRewardVideoAD = true;

    boolean m_bShowVictory = false;
    boolean m_bShowFailure = false;
    boolean m_bShowStop = false;
    int  m_iStopTime = 0;

    boolean m_bGameRun = true;
    Thread m_ths = null;

    int m_iDJCW = 0;
    int m_iDJQP1 = 0,m_iDJQP2 = 0,m_iDJQP3 = 0,m_iDJQP4 = 0;
    int m_iDJQP5 = 0,m_iDJQP6 = 0,m_iDJQP7 = 0,m_iDJQP8 = 0;

    int m_iQPZL1 = 0,m_iQPZL2 = 0,m_iQPZL3 = 0,m_iQPZL4 = 0;

    int m_iUnitDiameterSize;
    int m_iLJ10 = 0;

    int m_iXS = 0;

    int m_iNotClickFruitFormNo = 3;
    int m_iVictory = 0,m_iVictoryNo = 50;
    int m_iFailure = 0;

    int m_iClickFruitFormNo = 0;
    int m_iClickFruitFormTime = 0,m_iBigTime = 40;

    int m_iGrade = 0,m_iGradeDraw = 0;

    FrameLayout m_flEditFruit = null;
    JLEditFruit m_jlEditFruit = null;
    FrameLayout m_flEditCheckpoint = null;
    JLEditCheckpoint m_jlEditCheckpoint = null;

    MediaPlayer m_mpBgm = null;
    boolean m_bBgm = true;
    MediaPlayer m_mpBgm1 = null,m_mpBgm2 = null,m_mpBgm3 = null;

    ImageButton m_ibtS,m_ibtF;
    ImageButton m_ibtOpenCheckpoint,m_ibtSaveCheckpoint,m_ibtNewCheckpoint,m_ibtDeleteCheckpoint,m_ibtNextCheckpoint;
    ImageButton m_ibtY;
    ImageButton m_ibtB,m_ibtC,m_ibtD;
    ImageButton m_ibtBz,m_ibtDl,m_ibtNs;
    ImageButton m_ibtCommon,m_ibtCore;
    ImageButton m_ibt50,m_ibt100,m_ibt150,m_ibt200,m_ibtDelete;
    ImageButton m_ibtGoRun,m_ibtStopRun,m_ibtRestart,m_ibtReturn1;
    ImageButton m_ibtReturnMainInterface,m_ibtRewardVideoAD;

    ImageButton m_ibtDeleteNs;

    /**
     * Combines four bytes in big-endian order, so {0x00,0x00,0x01,0x02} gives 258. The array needs
     * at least four elements. A high first byte such as 0xFF gives a negative result.
     */
    public static int ByteToInt(byte[] b) {
        int inum=0;
        inum = ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16)
                | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
        return inum;
    }

    /**
     * Combines two bytes in big-endian order into one UTF-16 unit, so {0x00,0x41} gives 'A'. The
     * array needs at least two elements.
     */
    public static char ByteToChar(byte[] b) {
        char ch;
        ch = (char) (((b[0] & 0xFF) << 8) | (b[1] & 0xFF));
        return ch;
    }

    /**
     * Reads the music setting from the "bgm" file in the app files folder. The file holds a 4-byte
     * int: 0 means music on, and any other value means off.
     */
    void BgmInit()
    {
        File f = new File(getApplicationContext().getFilesDir().getAbsolutePath());
        if (!f.exists()) f.mkdir();

        f = new File(getApplicationContext().getFilesDir().getAbsolutePath()+"/bgm");
        // On first run there is no file yet, so music defaults to off and 1 is written to record
        // that choice.
        if (!f.exists()) {
            m_bBgm = false;
            FileOutputStream fos= null;
            try {
                fos = new FileOutputStream(f);
                byte[] m_iData = m_bBgm?IntToByte(0):IntToByte(1);
                fos.write(m_iData,0,4);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            FileInputStream fis= null;
            try {
                fis = new FileInputStream(f);
                byte[] m_Data = new byte[4];
                // The return value of read is not checked. A short file leaves the last bytes at
                // zero and can still read as 0, which means on.
                fis.read(m_Data,0,m_Data.length);
                if ( ByteToInt(m_Data) == 0 ) m_bBgm = true;
                else m_bBgm = false;
                fis.close();
            } catch(IOException e) {
                e.printStackTrace();
            }
        }

        if (m_bBgm)
        {
            // Drops any current track before choosing again, so an old player never keeps playing
            // beside the new pick.
            if ( m_mpBgm != null )
            {
                if (m_mpBgm.isPlaying()) m_mpBgm.pause();
                m_mpBgm = null;
            }

            BgmRefresh();
            if (m_mpBgm != null) m_mpBgm.start();
        } else {
            if ( m_mpBgm != null )
            {
                if (m_mpBgm.isPlaying()) m_mpBgm.pause();
                m_mpBgm = null;
            }
        }
    }

    /**
     * Creates the three players only if one of them is missing. After that it pauses all three and
     * picks one at random as m_mpBgm. It does not start playback; callers start it.
     */
    void BgmRefresh()
    {
        if (m_mpBgm1 == null || m_mpBgm2 == null || m_mpBgm3 == null)
        {
            m_mpBgm1 = MediaPlayer.create(this,R.raw.bgm);
            m_mpBgm1.setVolume(0.35f,0.35f);
            // When a track ends, this picks a new random track and volume and starts it, so the
            // music plays on in a random order.
            m_mpBgm1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer)
                {
                    BgmRefresh();

                    if (m_mpBgm != null)m_mpBgm.start();
                }
            });

            m_mpBgm2 = MediaPlayer.create(this,R.raw.bgm1);
            m_mpBgm2.setVolume(0.35f,0.35f);
            m_mpBgm2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer)
                {
                    BgmRefresh();

                    if (m_mpBgm != null)m_mpBgm.start();
                }
            });

            m_mpBgm3 = MediaPlayer.create(this,R.raw.bgm2);
            m_mpBgm3.setVolume(0.35f,0.35f);
            m_mpBgm3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer)
                {
                    BgmRefresh();

                    if (m_mpBgm != null)m_mpBgm.start();
                }
            });
        }

        // Pausing all three first keeps only one track audible after the new pick.
        if (m_mpBgm1 != null && m_mpBgm1.isPlaying()) m_mpBgm1.pause();
        if (m_mpBgm2 != null && m_mpBgm2.isPlaying()) m_mpBgm2.pause();
        if (m_mpBgm3 != null && m_mpBgm3.isPlaying()) m_mpBgm3.pause();

        // Volume is chosen at random: 0 gives 0.26, 1 gives 0.36, 2 gives 0.32 and 3 gives 0.30.
        // This replaces the 0.35 set when the players were created.
        Random r = new Random();
        float fVolume = 0.26f;
        int iVolume = r.nextInt(4);
        if (1 == iVolume)
        {
            fVolume = 0.36f;
        } else if (2 == iVolume)
        {
            fVolume = 0.32f;
        } else if (3 == iVolume)
        {
            fVolume = 0.30f;
        }
        // Track 1 maps to bgm1, track 2 to bgm2, and 0 falls through to bgm2's sibling bgm3 player
        // (m_mpBgm3).
        int iTrack = r.nextInt(3);
        if (1 == iTrack)
        {
            m_mpBgm = m_mpBgm1;
            if (m_mpBgm != null)  m_mpBgm.setVolume(fVolume,fVolume);
        } else if (2 == iTrack)
        {
            m_mpBgm = m_mpBgm2;
            if (m_mpBgm != null)  m_mpBgm.setVolume(fVolume,fVolume);
        } else {
            m_mpBgm = m_mpBgm3;
            if (m_mpBgm != null)  m_mpBgm.setVolume(fVolume,fVolume);
        }
    }

    /**
     * Saves the choice in the same 4-byte format that BgmInit reads: 0 for on and 1 for off. It
     * only records the flag and does not start or stop any player.
     */
    void BgmSeting(boolean bBgm)
    {
        m_bBgm = bBgm;

        File f = new File(getApplicationContext().getFilesDir().getAbsolutePath());
        if (!f.exists()) f.mkdir();

        f = new File(getApplicationContext().getFilesDir().getAbsolutePath()+"/bgm");
        FileOutputStream fos= null;
        try {
            fos = new FileOutputStream(f);
            byte[] data = m_bBgm?IntToByte(0):IntToByte(1);
            fos.write(data,0,4);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void BgmStart()
    {
        if (m_mpBgm != null)
        {
            if ( !m_mpBgm.isPlaying()) m_mpBgm.start();
        }
    }

    void BgmPause()
    {
        if (m_mpBgm != null)
        {
            if (m_mpBgm.isPlaying()) m_mpBgm.pause();
        }
    }

    /**
     * Stops and releases all three players and clears the current pointer. Any later playback
     * needs BgmRefresh to create them again.
     */
    void BgmClose()
    {
        if (m_mpBgm1 != null)
        {
            if (m_mpBgm1.isPlaying()) m_mpBgm1.stop();
            m_mpBgm1.release();
            m_mpBgm1 = null;
        }

        if (m_mpBgm2 != null)
        {
            if (m_mpBgm2.isPlaying()) m_mpBgm2.stop();
            m_mpBgm2.release();
            m_mpBgm2 = null;
        }

        if (m_mpBgm3 != null)
        {
            if (m_mpBgm3.isPlaying()) m_mpBgm3.stop();
            m_mpBgm3.release();
            m_mpBgm3 = null;
        }

        m_mpBgm = null;
    }

    /**
     * Every request uses request code 1, so a result handler cannot tell the requests apart by
     * code. Phone-state permission is only asked for below API 29.
     */
    private void checkAndRequestPermissions() {
        if(android.os.Build.VERSION.SDK_INT < 29) {
            if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                //申请错误权限返回值为-1，正确返回值为0
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            }
        }
        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请错误权限返回值为-1，正确返回值为0
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //申请错误权限返回值为-1，正确返回值为0
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the media players when the activity is destroyed, so their native resources are
        // not kept after the activity is gone.
        BgmClose();
    }

    /**
     * m_iInterFace picks the behaviour of the back key: 0 is the main interface, 1 is a running
     * game, and 4 is the privacy screen. Returning false leaves the event unconsumed, so default
     * key handling still runs.
     */
    @Override
    public boolean onKeyDown(int iKey, KeyEvent keyEvent)
    {
        if (m_iInterFace == 0)
        {
            if ( KeyEvent.KEYCODE_BACK == iKey )//处理事件
            {
                vivoExit();
            }
        } else if (m_iInterFace == 1)
        {
            if ( KeyEvent.KEYCODE_BACK == iKey )//处理事件
            {
                // While the game is stopped, back only resumes it if the pause screen is showing.
                // It hides the pause-menu buttons and shows the stop button again before the game
                // restarts.
                if ( !m_bGameRun )
                {
                    if (m_bShowStop )
                    {
                        m_bShowStop = false;

                        m_bGameRun = true;

                        if ( m_ibtStopRun.getVisibility() != View.VISIBLE )
                        {
                            m_ibtStopRun.setVisibility(View.VISIBLE);
                        }

                        if ( m_ibtGoRun.getVisibility() != View.GONE )
                        {
                            m_ibtGoRun.setVisibility(View.GONE);
                        }

                        if ( m_ibtRestart.getVisibility() != View.GONE )
                        {
                            m_ibtRestart.setVisibility(View.GONE);
                        }

                        if ( m_ibtReturn1.getVisibility() != View.GONE )
                        {
                            m_ibtReturn1.setVisibility(View.GONE);
                        }

                        if ( m_ibtNextCheckpoint.getVisibility() != View.GONE )
                        {
                            m_ibtNextCheckpoint.setVisibility(View.GONE);
                        }

                        if ( m_ibtRewardVideoAD.getVisibility() != View.GONE )
                        {
                            m_ibtRewardVideoAD.setVisibility(View.GONE);
                        }

                        GameRun();
                    }
                } else {
                    // While the game is running, back pauses it, but not while the victory or
                    // failure screen is up.
                    if ( !m_bShowVictory )
                    {
                        if ( !m_bShowFailure ) {
                            StopGame();
                        }
                    }
                }
            }
        } else if (m_iInterFace == 2)
        {

        } else if (m_iInterFace == 3)
        {

        } else if (m_iInterFace == 4)
        {
            // Leaves the privacy screen only once the "Privacy" marker file exists, which is taken
            // to mean the user has agreed.
            File f = new File(getApplicationContext().getFilesDir().getAbsolutePath()+"/Privacy");
            if (f.exists())
            {
                LoadData();

                InitMainInterface();

                m_iInterFace = 0;
            }
        }

        return false;
    }

    /**
     * Below API 16 the title bar and status bar are removed with window flags. From API 19
     * immersive sticky mode also hides the navigation bar. From API P content may extend into the
     * display cutout on the short edges.
     */
    void FullScreen()
    {
        if(Build.VERSION.SDK_INT < 16)
        {
            // requestWindowFeature must run before content is set, so this method has to be called
            // before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);		//全屏
        }

        if( Build.VERSION.SDK_INT >= 19)
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|
                    View.SYSTEM_UI_FLAG_FULLSCREEN|
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            WindowManager.LayoutParams  lp = getWindow().getAttributes( );
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    protected void onPostResume()
    {
        // Forces portrait mode every time the activity resumes.
        if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onPostResume();
    }

    void vivoInit()
    {
        VivoConfigInfo vivoConfigInfo = new VivoConfigInfo();
        // Privacy is marked as passed at init time. vivoPrivacyAgreed reports the user's consent
        // on its own.
        vivoConfigInfo.setPassPrivacy(true);
        VivoUnionSDK.initSdk(this, "YOUR_APP_ID", false, vivoConfigInfo);
    }

    void vivoPrivacyAgreed()
    {
        VivoUnionSDK.onPrivacyAgreed(this);
    }

    VivoAccountCallback m_acCallback = null;
    void vivoAccountCallback()
    {
        // Login, logout and cancelled login all lead to the same path: saved data is loaded and
        // the main interface is shown. Entering the game therefore does not depend on a successful
        // login.
        m_acCallback = new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openID, String authtoken, String nickname) {
                //vivo账号登陆，返回openid，authtoken，nickname

                LoadData();

                InitMainInterface();

                m_iInterFace = 0;
            }

            @Override
            public void onVivoAccountLogout(int result) {
                //vivo账号登出。

                LoadData();

                InitMainInterface();

                m_iInterFace = 0;
            }

            @Override
            public void onVivoAccountLoginCancel() {
                //vivo账号登录取消。

                LoadData();

                InitMainInterface();

                m_iInterFace = 0;
            }
        };

        VivoUnionSDK.registerAccountCallback(this, m_acCallback);
    }

    void vivoLogin()
    {
        VivoUnionSDK.login(this);
    }

    VivoRealNameInfoCallback m_niCallback = null;
    void vivoRealNameInfo()
    {
        // The real-name result is received but not acted on. Both callbacks are empty.
        m_niCallback = new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
            }

            @Override
            public void onGetRealNameInfoFailed() {
            }
        };
        VivoUnionSDK.getRealNameInfo(this, m_niCallback);
    }

    void vivoExit()
    {
        // The activity finishes only when the user confirms in the exit dialog. Cancel keeps the
        // app open.
        VivoUnionSDK.exit(this, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
                finish();
            }
        });
    }

    VCustomController vcController = null;
    VInitCallback viCallback = null;
    VAdConfig adConfig = null;
    void vivoAdInit() {
        // These answers tell the ad SDK which device data it may use. getImei and getLocation
        // return null, so the SDK gets no IMEI or location from the app.
        vcController = new VCustomController() {
            public boolean isCanUsePhoneState() {
                return true;
            }

            public boolean isCanUseLocation() {
                return true;
            }

            public String getImei() {
                return null;
            }

            public VLocation getLocation() {
                return null;
            }

            public boolean isCanUseWifiState() {
                return true;
            }
            public boolean isCanUseWriteExternal() {
                return true;
            }
            public boolean isCanPersonalRecommend() {
                return true;
            }
            public boolean isCanUseApplist() {
                return true;
            }
            public boolean isCanUseImsi() {
                return true;
            }
        };

        adConfig  = new VAdConfig.Builder().setMediaId("YOUR_MEDIA_ID").setCustomController(vcController).build();

        viCallback = new VInitCallback() {
            @Override
            public void suceess() {
            }

            @Override
            public void failed(VivoAdError adError) {
                //adError 错误码
            }
        };

        VivoAdManager.getInstance().init(getApplication(), adConfig,viCallback);
    }

    AdParams.Builder m_vivoBannerAdbuilder = null;
    UnifiedVivoBannerAd m_vivoBannerAd = null;
    UnifiedVivoBannerAdListener m_vivobListener = null;
    View m_vivoBannerView = null;

    AdParams.Builder m_vivoInterstitialAdimageBuilder = null;
    BackUrlInfo imageBackUrlInfo = null;
    UnifiedVivoInterstitialAd m_vivoInterstitialAd = null;
    UnifiedVivoInterstitialAdListener m_vivoiaListener = null;
    MediaListener m_vivoiaMListener = null;

    UnifiedVivoRewardVideoAd m_vivoRewardVideoAd = null;
    UnifiedVivoRewardVideoAdListener m_vivorvListener = null;
    MediaListener m_vivorvMlistener = null;

    FrameLayout m_flSplash = null;
    /**
     * Loads the splash ad with a 3000 ms fetch timeout and one of four app descriptions chosen at
     * random. The default description set first is always overwritten.
     */
    void vivoSplashAD()
    {
        AdParams.Builder builder = new AdParams.Builder("YOUR_SPLASH_POSITION_ID");
        builder.setFetchTimeout( 3000 );
        builder.setAppDesc("生肖万花筒");
        Random r = new Random();
        int iDesc = r.nextInt(4);
        if (1 == iDesc)
        {
            builder.setAppDesc("解压王者，点一下！");
        } else if (2 == iDesc)
        {
            builder.setAppDesc("装机必备，点一下！");
        } else if (3 == iDesc)
        {
            builder.setAppDesc("放松心神，点一下！");
        } else {
            builder.setAppDesc("休闲娱乐，点一下！");
        }
        BackUrlInfo backInfo = new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test");
        builder.setBackUrlInfo(backInfo);
        // Orientation value 1 is passed to the SDK as given.
        builder.setSplashOrientation(1);
        UnifiedVivoSplashAdListener adListener = new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                // Failure, skip and time-over each call IntoFace, so the app moves on whether or
                // not the ad shows. Showing and clicking do not advance it.
                IntoFace();
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdSkip() {
                IntoFace();
            }

            @Override
            public void onAdTimeOver() {
                IntoFace();
            }

            @Override
            public void onAdReady(View view) {
                // The ad view is only attached if the m_flSplash mount point has already been
                // created. Otherwise the ad is dropped and the app waits for skip, failure or
                // time-over.
                if (m_flSplash != null)
                {
                    if (view != null) m_flSplash.addView(view);//将广告加到自己定义的挂载点
                }
            }
        };
        UnifiedVivoSplashAd splashAd = new UnifiedVivoSplashAd(this, adListener,  builder.build());

        splashAd.loadAd();
    }
}
