/*
 * Runs a portrait, full-screen tap game inside one activity, swapping whole FrameLayouts in with
 * setContentView for the splash, privacy, menu, play and editor screens. Start-up goes from
 * onCreate to the splash ad to IntoFace. IntoFace shows either the privacy screen or the SDK
 * login, and the login callbacks call LoadData and InitMainInterface. Play builds its layout once
 * in InitGameRun. GameRun then starts a background thread that drains taps from m_jlBackdrop,
 * updates the combo, star and miss counters and asks GameRunView to redraw, and both threads read
 * and write the same m_b and m_i fields. Progress, the music switch and edited forms and levels
 * are stored as big-endian ints through IntToByte, CharToByte, ByteToInt and ByteToChar.
 */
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
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import java.io.InputStream;
import java.util.List;
import java.util.ArrayList;
import android.view.ViewGroup;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.EditText;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity {

    /**
     * Number of the screen now showing, read by onKeyDown and the lifecycle hooks. This class
     * assigns -1 at start, 0 for the menu, 1 for a game and 4 for the privacy screen; onKeyDown
     * has empty branches for 2 and 3. The editors do not change it, so it keeps the value of the
     * screen they were opened from.
     */
    int m_iInterFace = -1;
    /**
     * Built on the first InitPrivacyFace call and kept, so the buttons and web view keep their
     * state between visits to the privacy screen.
     */
    FrameLayout m_flPrivacyface = null;
    /**
     * Replaced by a new layout on every InitMainInterface call. The play screen and both editors
     * return to whichever layout is stored here.
     */
    FrameLayout m_flMainInterface =null;

    /**
     * Guard for LoadData, so bitmaps and sounds are decoded only once per activity even though
     * several paths call it.
     */
    boolean m_bLoadData = false;
    boolean m_bClearCheckpoint = false;
    /**
     * Current level, starting at 1. The menu's start button overwrites it from the tg file and the
     * next-level button adds one. It picks the difficulty in RefreshGameNumerical and the
     * background in GameRunView.onDraw.
     */
    int m_iCheckpointNo = 1;
    FrameLayout m_flGameRun = null;
    /**
     * Play field shared by two threads: the UI thread feeds it taps through ClickFruitForm, and
     * the game thread takes them with TakeClick and advances it with Run. LoadData also fills its
     * bitmap list with the digit and star images that GameRunView looks up by key.
     */
    JLBackdrop m_jlBackdrop = new JLBackdrop();
    /**
     * Full display size in pixels from getRealMetrics. Every layout in this class is computed from
     * these two values rather than from measured view sizes.
     */
    int m_iScreenWidth, m_iScreenHeight;
    /**
     * Display density, used to turn the 57 dp bottom strip of the play background into pixels.
     */
    float m_fScreenDensity;

    /**
     * Drawing view of the play screen, created in InitGameRun. The game thread redraws it through
     * postInvalidate.
     */
    GameRunView m_GRView = null;
    /**
     * Created in LoadData and released in onDestroy. Every click and game sound goes through this
     * one pool.
     */
    SoundPool m_spPlay = null;
    Application.ActivityLifecycleCallbacks m_alcCallback = null;
    /**
     * Picks the image of the reward-video button: 1, 2 and 3 map to adb1 to adb3, and any other
     * value (the start value 4, or 0) maps to adb4. InitGameRun and each click draw a new value
     * with nextInt(4).
     */
    int m_iRewardVideoAD = 4;
    /**
     * True until the reward button is first clicked. Only that click clears it and nothing sets it
     * back, so after one use the overlays stop showing the button.
     */
    boolean m_bRewardVideoAD = true;

    /**
     * Which overlay GameRunView draws while the game is stopped. The game thread sets victory and
     * failure; StopGame refuses to set the pause overlay while either is up, and every resume
     * button clears all three.
     */
    boolean m_bShowVictory = false;
    boolean m_bShowFailure = false;
    boolean m_bShowStop = false;
    /**
     * Idle counter in game ticks. The loop adds one per tick, while any touch on the play view and
     * every drawn overlay reset it to 0. Above 7200 ticks the loop pauses the game through
     * StopGame.
     */
    int  m_iStopTime = 0;

    /**
     * Loop condition of the game thread. Clearing it ends the thread after its current tick, and
     * each place that sets it back to true then calls GameRun to start a new thread. GameRunView
     * treats false as the stopped state and draws the dimmed overlay.
     */
    boolean m_bGameRun = true;
    /**
     * The running game thread, or null once its loop has ended. The onActivityStarted hook reads
     * it to decide whether music may restart.
     */
    Thread m_ths = null;

    /**
     * Sound IDs returned by SoundPool.load in LoadData, 0 until then. DjqpPlay picks among the
     * eight DJQP sounds and QpzlPlay among the four QPZL sounds.
     */
    int m_iDJCW = 0;
    int m_iDJQP1 = 0,m_iDJQP2 = 0,m_iDJQP3 = 0,m_iDJQP4 = 0;
    int m_iDJQP5 = 0,m_iDJQP6 = 0,m_iDJQP7 = 0,m_iDJQP8 = 0;

    int m_iQPZL1 = 0,m_iQPZL2 = 0,m_iQPZL3 = 0,m_iQPZL4 = 0;

    /**
     * One tenth of the screen width, for example 108 px on a 1080 px wide screen. Form files store
     * positions in hundredths of it, and level files store them in halves of it.
     */
    int m_iUnitDiameterSize;
    int m_iLJ10 = 0;

    /**
     * Click sound played by every menu and overlay button.
     */
    int m_iXS = 0;

    /**
     * Misses still allowed in this level. RefreshGameNumerical sets it from the level, each wrong
     * tap takes one, and at 0 the game thread starts the failure countdown.
     */
    int m_iNotClickFruitFormNo = 3;
    /**
     * Sound for a win, and the number of forms to clear in this level. A fifth of that number is
     * also the count of clean hits needed for one star.
     */
    int m_iVictory = 0,m_iVictoryNo = 50;
    int m_iFailure = 0;

    /**
     * Clean hits since the last star or the last wrong tap. It counts up to m_iVictoryNo / 5 and
     * then restarts at 1.
     */
    int m_iClickFruitFormNo = 0;
    /**
     * Ticks since the last hit, used to time the big combo number in the screen centre. The value
     * m_iBigTime (40) means no display is running; below 0 it is the failure countdown.
     */
    int m_iClickFruitFormTime = 0,m_iBigTime = 40;

    /**
     * Stars earned (capped at 5), and the stars actually drawn. The drawn value catches up with
     * the earned one only at set moments in the game loop.
     */
    int m_iGrade = 0,m_iGradeDraw = 0;

    /**
     * Layouts and state of the two editors. The layouts are rebuilt on each visit, while the
     * editor objects are kept until the user asks for a new one.
     */
    FrameLayout m_flEditFruit = null;
    JLEditFruit m_jlEditFruit = null;
    FrameLayout m_flEditCheckpoint = null;
    JLEditCheckpoint m_jlEditCheckpoint = null;

    /**
     * Track chosen by BgmRefresh out of the three players below. It is null while music is off.
     */
    MediaPlayer m_mpBgm = null;
    /**
     * Music switch, loaded from and saved to the bgm file.
     */
    boolean m_bBgm = true;
    /**
     * The three music players, created together by BgmRefresh and released together by BgmClose.
     */
    MediaPlayer m_mpBgm1 = null,m_mpBgm2 = null,m_mpBgm3 = null;

    ImageButton m_ibtS,m_ibtF;
    /**
     * Buttons of the level editor, built in InitEditCheckpoint. Its touch listener hides them all
     * on a press and shows them again on a move.
     */
    ImageButton m_ibtOpenCheckpoint,m_ibtSaveCheckpoint,m_ibtNewCheckpoint,m_ibtDeleteCheckpoint,m_ibtNextCheckpoint;
    ImageButton m_ibtY;
    ImageButton m_ibtB,m_ibtC,m_ibtD;
    ImageButton m_ibtBz,m_ibtDl,m_ibtNs;
    ImageButton m_ibtCommon,m_ibtCore;
    ImageButton m_ibt50,m_ibt100,m_ibt150,m_ibt200,m_ibtDelete;
    /**
     * Buttons of the play screen, built once in InitGameRun. GameRunView and the button handlers
     * switch their visibility to match the overlay flags.
     */
    ImageButton m_ibtGoRun,m_ibtStopRun,m_ibtRestart,m_ibtReturn1;
    ImageButton m_ibtReturnMainInterface,m_ibtRewardVideoAD;

    ImageButton m_ibtDeleteNs;

    /**
     * Reads the first four bytes as one big-endian int, masking each with 0xff so a negative byte
     * does not spread its sign into the higher bits. For example, {0x00, 0x00, 0x01, 0x02} gives
     * 256 + 2 = 258, and {0xFF, 0xFF, 0xFF, 0xFF} gives -1. It is the inverse of IntToByte, and an
     * array shorter than four throws ArrayIndexOutOfBoundsException.
     */
    public static int ByteToInt(byte[] b) {
        return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16)
                | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
    }

    /**
     * Joins two bytes, high byte first, into one UTF-16 char; it is the inverse of CharToByte. For
     * example, {0x00, 0x73} gives the char 's' that marks a form record.
     */
    public static char ByteToChar(byte[] b) {
        return (char) (((b[0] & 0xFF) << 8) | (b[1] & 0xFF));
    }

    /**
     * Loads the music switch from the bgm file and brings playback in line with it. The file holds
     * one int written by IntToByte: 0 means on and any other value means off. It runs when the
     * menu is built and again after each toggle. It drops m_mpBgm but never releases the players;
     * only BgmClose does that.
     */
    void BgmInit()
    {
        // The files directory is created first because FileOutputStream does not create missing
        // parent folders and would throw.
        File f = new File(getApplicationContext().getFilesDir().getAbsolutePath());
        if (!f.exists()) f.mkdir();

        f = new File(getApplicationContext().getFilesDir().getAbsolutePath()+"/bgm");
        // A missing bgm file means this is the first run. Music starts off, and the file is
        // written so later calls find a value.
        if (!f.exists()) {
            m_bBgm = false;
            FileOutputStream fos= null;
            try {
                fos = new FileOutputStream(f);
                // m_bBgm was set to false just above, so on this path the stored int is always 1.
                byte[] data = m_bBgm?IntToByte(0):IntToByte(1);
                fos.write(data,0,4);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            FileInputStream fis= null;
            try {
                fis = new FileInputStream(f);
                byte[] data = new byte[4];
                // Any value other than 0, including one read from a short or damaged file, turns
                // music off.
                fis.read(data,0,data.length);
                if ( ByteToInt(data) == 0 ) m_bBgm = true;
                else m_bBgm = false;
                fis.close();
            } catch(IOException e) {
                e.printStackTrace();
            }
        }

        // With music on, the current track is paused and dropped, and BgmRefresh picks a new
        // random track and volume, so each call may switch to a different piece.
        if (m_bBgm)
        {
            if ( m_mpBgm != null )
            {
                if (m_mpBgm.isPlaying()) m_mpBgm.pause();
                m_mpBgm = null;
            }

            BgmRefresh();
            if (m_mpBgm != null) m_mpBgm.start();
        } else {
            // With music off, only the reference is dropped. The players stay allocated and
            // paused, so turning music on later can reuse them through BgmRefresh.
            if ( m_mpBgm != null )
            {
                if (m_mpBgm.isPlaying()) m_mpBgm.pause();
                m_mpBgm = null;
            }
        }
    }

    /**
     * Points m_mpBgm at one of three players with a random volume, without starting it; callers
     * start it. Each completion listener calls this method and then starts the pick, so when a
     * track ends the next one is drawn at random, possibly the same track again.
     */
    void BgmRefresh()
    {
        // All three players are created when any one of them is null, which is the case at first
        // use and after BgmClose has cleared them all.
        if (m_mpBgm1 == null || m_mpBgm2 == null || m_mpBgm3 == null)
        {
            m_mpBgm1 = MediaPlayer.create(this,R.raw.bgm);
            m_mpBgm1.setVolume(0.35f,0.35f);
            // After completion a player is stopped at its end. When it is chosen again, start()
            // plays it from the beginning, while a player that was only paused resumes from its
            // paused position.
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

        // All three are paused before choosing, so at most one is playing once the caller starts
        // the pick.
        if (m_mpBgm1 != null && m_mpBgm1.isPlaying()) m_mpBgm1.pause();
        if (m_mpBgm2 != null && m_mpBgm2.isPlaying()) m_mpBgm2.pause();
        if (m_mpBgm3 != null && m_mpBgm3.isPlaying()) m_mpBgm3.pause();

        // nextInt(4) picks the volume: 0 keeps 0.26, 1 gives 0.36, 2 gives 0.32 and 3 gives 0.30,
        // each with a one-in-four chance. This replaces the 0.35 set when the players were
        // created.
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
        // nextInt(3) picks the track: 1 selects m_mpBgm1 (raw bgm), 2 selects m_mpBgm2 (raw bgm1),
        // and 0 falls to the else and selects m_mpBgm3 (raw bgm2). Each is picked a third of the
        // time.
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
     * Saves the switch without touching playback; callers run BgmInit afterwards to apply it. It
     * writes 0 for on and 1 for off, the same encoding BgmInit reads, and replaces any earlier
     * file.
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

    /**
     * Resumes the chosen track if it is not already playing. It is called when a game starts and
     * when this activity comes back to the front; with music off m_mpBgm is null and nothing
     * plays.
     */
    void BgmStart()
    {
        if (m_mpBgm != null)
        {
            if ( !m_mpBgm.isPlaying()) m_mpBgm.start();
        }
    }

    /**
     * Pauses the chosen track, if any. It is called when the game thread ends and when this
     * activity is stopped.
     */
    void BgmPause()
    {
        if (m_mpBgm != null)
        {
            if (m_mpBgm.isPlaying()) m_mpBgm.pause();
        }
    }

    /**
     * Stops and releases all three players and clears every reference, freeing their native
     * resources. Only onDestroy calls it, and any later BgmRefresh would create new players.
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
     * The missing permissions are asked for in one request, with request code 1, since a request
     * made while another is pending is dropped. Phone-state permission is only asked for below
     * API 29.
     */
    private void checkAndRequestPermissions() {
        List<String> lackedPermission = new ArrayList<String>();
        if(android.os.Build.VERSION.SDK_INT < 29) {
            if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                //申请错误权限返回值为-1，正确返回值为0
                lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
            }
        }
        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请错误权限返回值为-1，正确返回值为0
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //申请错误权限返回值为-1，正确返回值为0
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!lackedPermission.isEmpty()) {
            ActivityCompat.requestPermissions(this, lackedPermission.toArray(new String[0]), 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the media players and the sound pool when the activity is destroyed, so their
        // native resources are not kept after the activity is gone.
        BgmClose();
        if (m_spPlay != null) m_spPlay.release();
        getApplication().unregisterActivityLifecycleCallbacks(m_alcCallback);
    }

    /**
     * Handles keys according to m_iInterFace. On the menu, Back opens the SDK exit dialog. In a
     * game, Back switches between paused and running. On the privacy screen, any key leaves for
     * the menu once the Privacy marker file exists. Every branch returns false, so no key is ever
     * reported as handled.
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
                // Back while stopped resumes only when the pause overlay flag is set. The victory
                // and failure overlays are left to their own buttons.
                if ( !m_bGameRun )
                {
                    if (m_bShowStop )
                    {
                        m_bShowStop = false;

                        // The flag is raised before GameRun, so the new thread's loop condition
                        // holds at its first check.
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

                        // GameRun starts a new thread for the game loop and redraws the view in
                        // its running state.
                        GameRun();
                    }
                } else {
                    // Back while running pauses through StopGame, but not while a victory or
                    // failure overlay is showing. StopGame makes the same check again.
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
            // Any key on the privacy screen checks for the marker file that the OK button creates.
            // Once the file exists, the key opens the menu; without it the screen stays.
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
     * Hides the title, status and navigation bars as far as the API level allows. onCreate calls
     * it before setContentView, and the system UI listener calls it again whenever the bars come
     * back, so every step here must tolerate repetition.
     */
    void FullScreen()
    {
        if(Build.VERSION.SDK_INT < 16)
        {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);		//全屏
        }

        // From API 19 the sticky immersive flags let a swipe show the bars briefly and then hide
        // them again. The LAYOUT flags lay content out as if the bars were absent, so it does not
        // shift when they appear.
        if( Build.VERSION.SDK_INT >= 19)
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|
                    View.SYSTEM_UI_FLAG_FULLSCREEN|
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        // From API 28 content may extend into the display cutout on the short edges, matching the
        // full real-metrics height that the layouts are computed from.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            WindowManager.LayoutParams  lp = getWindow().getAttributes( );
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    /**
     * Requests portrait again after each resume if anything changed it, because every layout
     * number in this class uses the width and height measured in onCreate.
     */
    @Override
    protected void onPostResume()
    {
        if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onPostResume();
    }

    /**
     * Starts the union SDK with privacy marked as passed. onCreate runs it before
     * vivoAccountCallback registers the login callbacks and before anything can call vivoLogin.
     */
    void vivoInit()
    {
        VivoConfigInfo vivoConfigInfo = new VivoConfigInfo();
        vivoConfigInfo.setPassPrivacy(true);
        VivoUnionSDK.initSdk(this, "YOUR_APP_ID", false, vivoConfigInfo);
    }

    /**
     * Tells the SDK that the user accepted the privacy terms. Only the OK button calls it, on the
     * first acceptance only, just before GetOaid and vivoLogin.
     */
    void vivoPrivacyAgreed()
    {
        VivoUnionSDK.onPrivacyAgreed(this);
    }

    VivoAccountCallback m_acCallback = null;
    /**
     * Registers the login callbacks that lead to the main menu. Login success, logout and
     * cancelled login all end the same way, with LoadData, a new menu and screen number 0, so the
     * menu opens whether or not the user signs in. Success first asks for real-name info.
     */
    void vivoAccountCallback()
    {
        m_acCallback = new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openID, String authtoken, String nickname) {
                //vivo账号登陆，返回openid，authtoken，nickname
                vivoRealNameInfo();

                // After its first run LoadData returns at once, so repeated callbacks only rebuild
                // the menu.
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
    /**
     * Asks the SDK for the user's real-name status. Both callbacks are empty, so the answer
     * changes nothing in this class.
     */
    void vivoRealNameInfo()
    {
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

    /**
     * Shows the SDK's exit dialog. Confirming finishes the activity; cancelling changes nothing.
     */
    void vivoExit()
    {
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
    /**
     * Builds the ad SDK configuration and starts the ad manager on the Application. The controller
     * answers true to every capability question and returns null from getImei and getLocation.
     */
    void vivoAdInit() {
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

        // The media id and the controller are fixed into one VAdConfig, which is passed to init
        // below.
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

        // Both init callbacks are empty, and the ad calls later in this class run whether or not
        // init succeeded.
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
     * Loads a splash ad into m_flSplash and moves on through IntoFace when the ad fails, is
     * skipped or runs out its time. onCreate runs this 600 ms after InitSplash, so the splash
     * layout already exists as the mount point.
     */
    void vivoSplashAD()
    {
        AdParams.Builder builder = new AdParams.Builder("YOUR_SPLASH_POSITION_ID");
        // The SDK is given 3000 ms to fetch the splash ad.
        builder.setFetchTimeout( 3000 );
        builder.setAppDesc("生肖万花筒");
        Random r = new Random();
        // nextInt(4) picks one of four slogans as the app description: 1, 2 and 3 pick the first
        // three and 0 falls to the last. The setAppDesc call above is always replaced.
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
        builder.setSplashOrientation(1);
        UnifiedVivoSplashAdListener adListener = new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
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

            // The ad view is added to the same FrameLayout after the splash drawing, so it sits on
            // top of the white splash.
            @Override
            public void onAdReady(View view) {
                if (m_flSplash != null)
                {
                    if (view != null) m_flSplash.addView(view);//将广告加到自己定义的挂载点
                }
            }
        };
        UnifiedVivoSplashAd splashAd = new UnifiedVivoSplashAd(this, adListener,  builder.build());

        splashAd.loadAd();
    }



    /**
     * Loads a banner for the play screen. The builder and listener are made only on the first
     * call, but every call makes and loads a new banner object. InitGameRun calls it once, and the
     * game thread calls it again at every win and every loss.
     */
    void vivoBannerAD() {
        if (m_vivoBannerAd == null) {
            m_vivoBannerAdbuilder = new AdParams.Builder("YOUR_BANNER_POSITION_ID");
            m_vivoBannerAdbuilder.setRefreshIntervalSeconds(60);
            m_vivobListener = new UnifiedVivoBannerAdListener() {
                @Override
                public void onAdReady(View adView) {
                    // Only one banner view is kept on m_flGameRun: the view from the previous load
                    // is removed before the new one is added, and m_vivoBannerView tracks it.
                    if (adView != null) {
                        if (m_vivoBannerView != null && m_flGameRun != null) {
                            m_flGameRun.removeView(m_vivoBannerView);
                            m_vivoBannerView = null;
                        }
                        //横幅按屏宽与6.4:1的宽高比贴在屏幕底部
                        FrameLayout.LayoutParams pads = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        // The banner spans the screen width at a 6.4:1 ratio, flush with the
                        // bottom. On a 1080 x 2340 screen its height is round(1080 / 6.4) = 169 px
                        // and its top margin is 2340 - 169 = 2171 px. InitGameRun passes the play
                        // field height reduced by the same amount to InitBackdrop.
                        pads.setMargins(0, m_iScreenHeight - Math.round(m_iScreenWidth / 6.4f), 0, 0);
                        pads.width = m_iScreenWidth;
                        pads.height = Math.round(m_iScreenWidth / 6.4f);
                        adView.setLayoutParams(pads);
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
        // A new banner object is made on every call, sharing the builder and listener made on the
        // first call.
        m_vivoBannerAd = new UnifiedVivoBannerAd(this, m_vivoBannerAdbuilder.build(), m_vivobListener);
        m_vivoBannerAd.loadAd();
    }


    /**
     * Loads an interstitial and shows it as soon as it is ready. The builder, back-link info and
     * listener are made once, and every call creates a new ad object.
     */
    void vivoInterstitialAD() {
        if (m_vivoInterstitialAd == null) {
            m_vivoInterstitialAdimageBuilder = new AdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID");
            imageBackUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
            m_vivoInterstitialAdimageBuilder.setBackUrlInfo(imageBackUrlInfo);
            m_vivoiaListener = new UnifiedVivoInterstitialAdListener() {
                @Override
                public void onAdReady() {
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
        // The ad is stored in the field before loadAd runs, because onAdReady shows whatever
        // m_vivoInterstitialAd holds.
        m_vivoInterstitialAd = new UnifiedVivoInterstitialAd(this, m_vivoInterstitialAdimageBuilder.build(), m_vivoiaListener);
        m_vivoInterstitialAd.loadAd();
    }


    /**
     * Loads a rewarded video and shows it as soon as it is ready. Unlike the banner and
     * interstitial, the listeners are rebuilt on every call: any previous ad object is dropped
     * first, so the check below always finds null and builds a new one. The reward and video
     * callbacks are empty.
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
            // The ad is stored in the field before loadAd, because onAdReady reads
            // m_vivoRewardVideoAd to show it.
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
            m_vivoRewardVideoAd.setMediaListener(m_vivorvMlistener);
        }
        m_vivoRewardVideoAd.loadAd();
    }


    /**
     * Starts the device identifier SDK. When that SDK reports a supplier, the OAID text is written
     * to oaid/oaid.txt under the app's external files directory. Only the privacy OK button calls
     * this, on first acceptance.
     */
    void GetOaid() {
        MdidSdkHelper.InitSdk(this.getApplicationContext(), true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean b, IdSupplier idSupplier) {
                if (idSupplier != null) {
                    String strOaid = idSupplier.getOAID();
                    File exdir = getExternalFilesDir("oaid");
                    if (!exdir.exists())
                        exdir.mkdir();
                    File strOaidFile = new File(exdir.getPath() + "/oaid.txt");
                    // The file is written only when it does not exist yet, so the first value
                    // obtained is kept.
                    if (!strOaidFile.exists()) {
                        m_bBgm = true;
                        FileOutputStream foutstream = null;
                        BufferedWriter bwriter = null;
                        try {
                            foutstream = new FileOutputStream(strOaidFile);
                            bwriter = new BufferedWriter(new OutputStreamWriter(foutstream));
                            bwriter.write(strOaid);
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


    /**
     * Sets up the window, measures the screen, starts the SDKs, shows the splash and registers the
     * lifecycle hooks. The screen size must be known before InitSplash's view draws, and the
     * splash layout must exist before the delayed splash ad mounts into it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen();
        setContentView(R.layout.activity_main);
        // When the status bar returns (the FULLSCREEN bit is cleared), full screen is applied
        // again.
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
        // getRealMetrics reports the whole display, including the system bar areas, which matches
        // the full-screen layout set above.
        display.getRealMetrics(metrics); //屏幕高，包含底部导航栏
        m_iScreenWidth = metrics.widthPixels;
        m_iScreenHeight = metrics.heightPixels;
        m_fScreenDensity = metrics.density;
        // For example, a 1080 px wide screen gives a unit of 108 px. The play field, both editors
        // and the stored files all measure sizes in this unit.
        m_iUnitDiameterSize = m_iScreenWidth / 10;

        // The union SDK is started and its login callbacks registered before anything can call
        // vivoLogin, and the ad SDK is started before the splash ad loads.
        vivoInit();
        vivoAccountCallback();
        vivoAdInit();
        // InitSplash replaces activity_main with its own FrameLayout, so the inflated layout is on
        // screen only until this call.
        InitSplash();
        Handler hand = new Handler();
        // The splash ad loads 600 ms later on the main thread, after the splash view has been
        // attached.
        hand.postDelayed(new Runnable() {
            @Override
            public void run() {
                vivoSplashAD();
            }
        }, 600);

        m_alcCallback = new Application.ActivityLifecycleCallbacks() {
            public void onActivityStarted(Activity activity) {
                // Music starts again when this activity starts, unless a game is showing
                // (m_iInterFace == 1) and there is no autosave thread. Other activities of the
                // app, such as an ad's, are left alone.
                if (activity != MainActivity.this) return;
                if (m_ths != null || m_iInterFace != 1) {
                    BgmStart();
                }
            }

            // When this activity stops, music pauses and a running game is paused through
            // StopGame, so coming back shows the pause overlay rather than a game that kept going.
            public void onActivityStopped(Activity activity) {
                if (activity != MainActivity.this) return;
                BgmPause();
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
        // the app and check that it is this one. onDestroy removes the registration.
        getApplication().registerActivityLifecycleCallbacks(m_alcCallback);
    }

    //装载数据
    void LoadData(){
        // Decodes every sprite into m_jlBackdrop's bitmap list and creates the sound pool. The
        // m_bLoadData flag makes every later call return at once, which matters because each login
        // callback, the privacy OK path and onKeyDown all call this method.
        if(m_bLoadData)
            return;
        m_bLoadData = true;

        // Each bitmap is stored under a string key with 0 as the third argument. GameRunView
        // fetches digits and stars by these keys through GetBitmap, so a key renamed here must be
        // renamed there too.
        Bitmap bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.bz);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("bz",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.dl);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("dl",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fg1);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fg1",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fg2);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fg2",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fg3);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fg3",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fh1);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fh1",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fh2);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fh2",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fh3);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fh3",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fy1);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fy1",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fy2);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fy2",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fy3);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fy3",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fz1);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fz1",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fz2);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fz2",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fz3);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fz3",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.ns);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("ns",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.ypb);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("ypb",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.ypl);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("ypl",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.ypq);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("ypq",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.yph);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("yph",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.ypbq);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("ypbq",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.yplq);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("yplq",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.plq);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("plq",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.phq);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("phq",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.ypqq);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("ypqq",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.yphq);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("yphq",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.spb);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("spb",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.spl);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("spl",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.spq);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("spq",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.sph);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("sph",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.spbq);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("spbq",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.splq);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("splq",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.spqq);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("spqq",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.sphq);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("sphq",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fpb);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fpb",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fpl);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fpl",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fpq);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fpq",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fph);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fph",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fpbq);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fpbq",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fplq);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fplq",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fpqq);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fpqq",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.fphq);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("fphq",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.sm1);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("sm1",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.sm2);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("sm2",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.sm3);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("sm3",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.sn1);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("sn1",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.sn2);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("sn2",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.sn3);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("sn3",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.ss1);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("ss1",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.ss2);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("ss2",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.ss3);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("ss3",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.st1);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("st1",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.st2);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("st2",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.st3);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("st3",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.yh1);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("yh1",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.yh2);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("yh2",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.yh3);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("yh3",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.yj1);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("yj1",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.yj2);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("yj2",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.yj3);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("yj3",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.yl1);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("yl1",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.yl2);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("yl2",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.yl3);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("yl3",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.ys1);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("ys1",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.ys2);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("ys2",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.ys3);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("ys3",bmpTemp,0);
        // s0 to s9 are the digits of the combo count; GameRunView builds the key from "s" plus the
        // digit value.
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.s1);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("s1",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.s2);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("s2",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.s3);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("s3",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.s4);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("s4",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.s5);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("s5",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.s6);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("s6",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.s7);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("s7",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.s8);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("s8",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.s9);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("s9",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.s0);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("s0",bmpTemp,0);
        // xing is the single star drawn once per grade. xing0 to xing5 are whole images chosen by
        // the grade number on the failure overlay.
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.xing);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("xing",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.xing0);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("xing0",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.xing1);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("xing1",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.xing2);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("xing2",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.xing3);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("xing3",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.xing4);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("xing4",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.xing5);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("xing5",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.and);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("and",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.ang);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("ang",bmpTemp,0);
        // q0 to q9 and qguan draw the level number and the remaining count.
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.q1);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("q1",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.q2);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("q2",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.q3);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("q3",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.q4);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("q4",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.q5);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("q5",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.q6);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("q6",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.q7);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("q7",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.q8);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("q8",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.q9);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("q9",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.q0);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("q0",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.qguan);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("qguan",bmpTemp,0);
        // h0 to h9 draw the number of misses left on the early levels.
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.h1);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("h1",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.h2);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("h2",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.h3);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("h3",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.h4);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("h4",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.h5);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("h5",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.h6);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("h6",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.h7);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("h7",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.h8);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("h8",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.h9);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("h9",bmpTemp,0);
        bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.h0);
        m_jlBackdrop.m_jlBasicBitmapList.insertBasicBitmap("h0",bmpTemp,0);

        // From API 21 the pool is built with SoundPool.Builder, and older devices use the
        // deprecated constructor. Both allow 18 streams on the system stream type.
        if(Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder spBuilder = new SoundPool.Builder();
            spBuilder.setMaxStreams(18);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_SYSTEM);
            spBuilder.setAudioAttributes(attrBuilder.build());
            m_spPlay = spBuilder.build();
        }else{
            m_spPlay = new SoundPool(18,AudioManager.STREAM_SYSTEM,0);
        }
        // load returns an ID at once but decodes in the background, so a play call made before
        // decoding finishes stays silent. Each ID is kept in its own field for GameRun, DjqpPlay,
        // QpzlPlay and the button handlers.
        m_iFailure = m_spPlay.load(this,R.raw.failure,1);
        m_iVictory = m_spPlay.load(this,R.raw.victory,1);
        m_iXS = m_spPlay.load(this,R.raw.xs,1);
        m_iDJQP1 = m_spPlay.load(this,R.raw.djqp1,1);
        m_iDJQP2 = m_spPlay.load(this,R.raw.djqp2,1);
        m_iDJQP3 = m_spPlay.load(this,R.raw.djqp3,1);
        m_iDJQP4 = m_spPlay.load(this,R.raw.djqp4,1);
        m_iDJQP5 = m_spPlay.load(this,R.raw.djqp5,1);
        m_iDJQP6 = m_spPlay.load(this,R.raw.djqp6,1);
        m_iDJQP7 = m_spPlay.load(this,R.raw.djqp7,1);
        m_iDJQP8 = m_spPlay.load(this,R.raw.djqp8,1);
        m_iQPZL1 = m_spPlay.load(this,R.raw.qpzl1,1);
        m_iQPZL2 = m_spPlay.load(this,R.raw.qpzl2,1);
        m_iQPZL3 = m_spPlay.load(this,R.raw.qpzl3,1);
        m_iQPZL4 = m_spPlay.load(this,R.raw.qpzl4,1);
        m_iLJ10 = m_spPlay.load(this,R.raw.lj10,1);
        m_iDJCW = m_spPlay.load(this,R.raw.djcw,1);
    }

    /**
     * Shows a white full-screen splash holding a title, a random signature image, an age badge and
     * an advice line. Everything is composed into one bitmap on the first draw, and m_flSplash
     * becomes the content view that vivoSplashAD later uses as the ad's mount point.
     */
    void InitSplash(){

        m_flSplash = new FrameLayout(MainActivity.this);
        setContentView(m_flSplash);
        class DrawSplash extends View {  //定义画布

            Bitmap bmMainInterfaceBackground = null;

            public DrawSplash(Context context) {
                super(context);

            }

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);

                //首次绘制时生成闪屏位图
                if (bmMainInterfaceBackground == null) {
                    // The composite is built inside onDraw, after onCreate has filled in the
                    // screen size; later draws only copy the cached bitmap.
                    Bitmap bmSplash = BitmapFactory.decodeResource(getResources(), R.mipmap.sxwht);
                    Bitmap bmGameadvice= BitmapFactory.decodeResource(getResources(), R.mipmap.gameadvice);
                    Bitmap bmAge= BitmapFactory.decodeResource(getResources(), R.mipmap.age);
                    Bitmap bmSign;
                    Random random=new Random();
                    // nextInt(3) picks sign0, sign1 or sign2 with equal chance, so the signature
                    // can differ between launches.
                    int iRandom=random.nextInt(3);
                    if (iRandom==0){
                        bmSign= BitmapFactory.decodeResource(getResources(), R.mipmap.sign0);
                    } else if(iRandom==1){
                        bmSign= BitmapFactory.decodeResource(getResources(), R.mipmap.sign1);
                    }else {
                        bmSign= BitmapFactory.decodeResource(getResources(), R.mipmap.sign2);
                    }

                    //设置屏幕宽高
                    bmMainInterfaceBackground= Bitmap.createBitmap(m_iScreenWidth, m_iScreenHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvasbmNew=new Canvas(bmMainInterfaceBackground);
                    Paint p=new Paint();
                    p.setColor(Color.WHITE);
                    canvasbmNew.drawRect(new Rect(0,0,m_iScreenWidth,m_iScreenHeight),p);
                    Rect srcRectBgroundSrc = new Rect(0, 0,bmAge.getWidth(),  bmAge.getHeight());
                    // The age badge is an eighth of the width, centred, with its top three
                    // quarters of the way down. On a 1080 x 2340 screen it is 135 px wide at y =
                    // 1755, and its height follows the image's aspect.
                    int its=m_iScreenWidth/8;
                    int its1=bmAge.getHeight()*(its)/bmAge.getWidth();
                    //画适龄提示
                    canvasbmNew.drawBitmap(bmAge, srcRectBgroundSrc,
                            new Rect((m_iScreenWidth-its)/2,m_iScreenHeight*3/4,(m_iScreenWidth-its)/2+its, m_iScreenHeight*3/4+its1),
                            new Paint());
                    //画建议
                    Rect srcRectBgroundSrc1 = new Rect(0, 0,bmGameadvice.getWidth(),  bmGameadvice.getHeight());
                    int its2=m_iScreenWidth*6/8;
                    // The advice image is three quarters of the width and ends half its own height
                    // above the bottom (top = height - 1.5 x its3, bottom = height - its3 / 2).
                    // With its3 = 100 on a 2340 px screen it spans y 2190 to 2290.
                    int its3=bmGameadvice.getHeight()*(its2)/bmGameadvice.getWidth();
                    canvasbmNew.drawBitmap(bmGameadvice, srcRectBgroundSrc1,
                            new Rect((m_iScreenWidth-its2)/2,m_iScreenHeight-(its3+its3/2),(m_iScreenWidth-its2)/2+its2, m_iScreenHeight-its3/2),
                            new Paint());
                    //画签名
                    Rect srcRectBgroundSrc2 = new Rect(0, 0,bmSign.getWidth(),  bmSign.getHeight());
                    int its4=m_iScreenWidth*6/8;
                    // The signature starts at half the height and the title at a sixth of it; both
                    // are three quarters of the width and centred. The title is drawn last, so it
                    // lies on top.
                    int its5=bmSign.getHeight()*(its4)/bmSign.getWidth();
                    canvasbmNew.drawBitmap(bmSign, srcRectBgroundSrc2,
                            new Rect((m_iScreenWidth-its4)/2,m_iScreenHeight/2,(m_iScreenWidth-its4)/2+its4, m_iScreenHeight/2+its5),
                            new Paint());
                    //画标题
                    Rect srcRectBgroundSrc3 = new Rect(0, 0,bmSplash.getWidth(),  bmSplash.getHeight());
                    int its6=m_iScreenWidth*6/8;
                    int its7=bmSplash.getHeight()*(its6)/bmSplash.getWidth();
                    canvasbmNew.drawBitmap(bmSplash, srcRectBgroundSrc3,
                            new Rect((m_iScreenWidth-its6)/2,m_iScreenHeight/6,(m_iScreenWidth-its6)/2+its6, m_iScreenHeight/6+its7),
                            new Paint());

                }
                    //location screen
                    Paint p=new Paint();
                    // Every draw copies the cached composite, so redraws after the first are
                    // cheap.
                    canvas.drawBitmap(bmMainInterfaceBackground, 0, 0,
                            p);
            }
        }
        DrawSplash drawSplash = new DrawSplash(MainActivity.this);
        m_flSplash.addView(drawSplash);//添加canvas到layout
    }


//判断是否要进入隐私协议界面
    void IntoFace(){
        // Called from the splash ad's failure, skip and time-over callbacks. If the Privacy marker
        // file exists, the user has already accepted and login starts at once; otherwise the
        // privacy screen opens and login waits for its OK button.
        if (new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/Privacy").exists()) {
            vivoLogin();
        }
        else {
            InitPrivacyFace();
        }
    }




//刷新游戏参数
    void RefreshGameNumerical(){
       // Sets the misses allowed and the forms to clear from the level number, then resets the
       // per-level counters. Levels 1-2 get 3 misses and 15 forms; 3-5 get 2 misses and 20. From
       // level 6 there is 1 miss, with 20 forms up to 10, 25 to 18, 30 to 38, 35 to 58, 40 to 88,
       // 45 to 128 and 50 after that. For example, level 25 gives 30 forms and a star every 6
       // clean hits.
       if (m_iCheckpointNo<=2){
                m_iNotClickFruitFormNo=3;
                m_iVictoryNo=15;
          }else if(m_iCheckpointNo<=5){
               m_iNotClickFruitFormNo=2;
               m_iVictoryNo=20;
           }else {
                m_iNotClickFruitFormNo=1;
               if (m_iCheckpointNo<=10){
                   m_iVictoryNo=20;
              }else if (m_iCheckpointNo<=18){
                   m_iVictoryNo=25;
              }else if (m_iCheckpointNo<=38){
                  m_iVictoryNo=30;
              }else if (m_iCheckpointNo<=58){
                   m_iVictoryNo=35;
              }else if (m_iCheckpointNo<=88){
                   m_iVictoryNo=40;
               }else if (m_iCheckpointNo<=128){
                   m_iVictoryNo=45;
               }else {
                   m_iVictoryNo=50;
               }
              
       }

        // The target also becomes m_jlBackdrop's remaining count. The game thread checks that
        // count against 0 to detect a win, and GameRunView prints it at the top.
        m_jlBackdrop.m_iFruitNo=m_iVictoryNo;
        m_iGrade=0;
        m_iGradeDraw=0;
        m_iClickFruitFormNo=0;
        // Setting the display timer to m_iBigTime means no combo display is running, so the game
        // thread does not count it up and GameRunView draws no big number when the level starts.
        m_iClickFruitFormTime=m_iBigTime;
    }



   
   //初始化隐私协议界面
    void InitPrivacyFace(){
        
        // Shows the privacy screen with two document links, OK and NO buttons and an in-app web
        // view. The screen number becomes 4 first, so onKeyDown treats keys as privacy-screen
        // keys. The layout is built only on the first call, while setContentView runs every time.
        m_iInterFace=4;
        // Everything down to the final setContentView is built once; later calls reuse the stored
        // layout as it is.
        if (m_flPrivacyface==null){
            m_flPrivacyface = new FrameLayout(MainActivity.this);

       

        Bitmap bmPrivacyG = BitmapFactory.decodeResource(this.getResources(), R.mipmap.privacyg);
        Bitmap bmPrivacy = BitmapFactory.decodeResource(this.getResources(), R.mipmap.privacy);
        Bitmap bmPrivacy1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.privacy1);
        Bitmap bmPrivacy2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.privacy2);

        // The header is three quarters of the screen width, and both link images are scaled by the
        // same factor, so all three keep their relative sizes. For example, a 1080 px screen and a
        // 1000 px wide header give iPrivacyW = 810 and a factor of 0.81 for every other size.
        int iPrivacyW = m_iScreenWidth*6/8;
        int iPrivacyH = bmPrivacy.getHeight()*iPrivacyW/ bmPrivacy.getWidth();
        int iPrivacy1W =  bmPrivacy1.getWidth()*iPrivacyW/ bmPrivacy.getWidth();
        int iPrivacy1H =  bmPrivacy1.getHeight()*iPrivacyW/ bmPrivacy.getWidth();
        int iPrivacy2W =  bmPrivacy2.getWidth()*iPrivacyW/ bmPrivacy.getWidth();
        int iPrivacy2H =  bmPrivacy2.getHeight()*iPrivacyW/ bmPrivacy.getWidth();
        // The block height counts the header, both links and six more link heights, which leaves
        // room for the OK and NO buttons and the gaps around them.
        int iPrivacyG=  iPrivacyH+iPrivacy1H+iPrivacy2H+iPrivacy1H*6;
        // If the block is taller than the screen, every size is scaled by (height - 3 x height /
        // 17) / block, so the block fits into about 14/17 of the height. For example, a height of
        // 2340 gives 2340 - 412 = 1928 px, so a 2400 px block is scaled by 1928 / 2400. Integer
        // division can shave a pixel from each value.
        if (iPrivacyG>m_iScreenHeight){
            iPrivacyW=iPrivacyW*(m_iScreenHeight-m_iScreenHeight*3/17)/iPrivacyG;
            iPrivacyH=iPrivacyH*(m_iScreenHeight-m_iScreenHeight*3/17)/iPrivacyG;
            iPrivacy1W=iPrivacy1W*(m_iScreenHeight-m_iScreenHeight*3/17)/iPrivacyG;
            iPrivacy1H=iPrivacy1H*(m_iScreenHeight-m_iScreenHeight*3/17)/iPrivacyG;
            iPrivacy2W=iPrivacy2W*(m_iScreenHeight-m_iScreenHeight*3/17)/iPrivacyG;
            iPrivacy2H=iPrivacy2H*(m_iScreenHeight-m_iScreenHeight*3/17)/iPrivacyG;
            iPrivacyG=  iPrivacyH+iPrivacy1H+iPrivacy2H+iPrivacy1H*6;
        }


        //创建背景对象
        class DrawBackground extends View {  //定义画布

            /**
             * The background view builds its bitmap on the first draw and reuses it. It uses the
             * four privacy bitmaps decoded by the enclosing method.
             */
            Bitmap bmMainInterfaceBackground = null;

            public DrawBackground(Context context) {
                super(context);

            }

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);

                //首次绘制时生成背景位图
                if (bmMainInterfaceBackground == null) {
                    Bitmap bmBgroundSrc = BitmapFactory.decodeResource(getResources(), R.mipmap.zbj);
                    int iBgroundSrcWidth = bmBgroundSrc.getWidth();
                    int iBgroundSrcHeight = bmBgroundSrc.getHeight();
                    Rect srcRectBgroundSrc = new Rect(0, 0,m_iScreenWidth,  m_iScreenHeight);

                    Rect srcRectBgroundRealSrc = null;
                    // zbj is cropped to the screen's aspect before it is stretched. A relatively
                    // wider screen keeps the full image width and only the bottom band; a narrower
                    // one keeps the full height and a centred strip. For example, a 1080 x 2340
                    // screen with a 1080 x 1920 image takes a strip 1920 x 1080 / 2340 = 886 px
                    // wide, starting at x = 97.
                    if ((double) m_iScreenWidth / (double) m_iScreenHeight >
                            (double) iBgroundSrcWidth / (double) iBgroundSrcHeight) {
                        //如果和原始图片屏幕高宽比不一样，截图原始尺寸计算
                        srcRectBgroundRealSrc = new Rect(0,
                                iBgroundSrcHeight - m_iScreenHeight * iBgroundSrcWidth / m_iScreenWidth, iBgroundSrcWidth,
                                iBgroundSrcHeight);
                    } else if ((double) m_iScreenWidth / (double) m_iScreenHeight <
                            (double) iBgroundSrcWidth / (double) iBgroundSrcHeight) {
                        //如果和原始图片屏幕高宽比不一样，截图原始尺寸计算
                        srcRectBgroundRealSrc = new Rect((iBgroundSrcWidth - m_iScreenWidth * iBgroundSrcHeight / m_iScreenHeight) / 2, 0,
                                (iBgroundSrcWidth - m_iScreenWidth * iBgroundSrcHeight / m_iScreenHeight) / 2 + m_iScreenWidth * iBgroundSrcHeight / m_iScreenHeight, iBgroundSrcHeight);

                    } else {
                        //如果和原始图片屏幕高宽比一样
                        srcRectBgroundRealSrc = new Rect(0, 0, iBgroundSrcWidth, iBgroundSrcHeight);
                    }
                    bmMainInterfaceBackground=
                            Bitmap.createBitmap(m_iScreenWidth, m_iScreenHeight,Bitmap.Config.ARGB_8888);
                    Canvas canvasbmNew=new Canvas(bmMainInterfaceBackground);
                    canvasbmNew.drawBitmap(bmBgroundSrc, srcRectBgroundRealSrc, srcRectBgroundSrc,
                            new Paint());

                    // bjly is stretched over the whole screen on top of the cropped background,
                    // without any aspect correction.
                    Bitmap bmbjly = BitmapFactory.decodeResource(getResources(), R.mipmap.bjly);
                    Rect srcRectbjly = new Rect(0, 0,bmbjly.getWidth(),  bmbjly.getHeight());
                    canvasbmNew.drawBitmap(bmbjly, srcRectbjly,srcRectBgroundSrc,
                            new Paint());

                    // The sizes are computed again here from the same inputs as in the enclosing
                    // method, so the drawing lines up with the button positions set below.
                    int iPrivacyW = m_iScreenWidth*6/8;
                    int iPrivacyH = bmPrivacy.getHeight()*iPrivacyW/ bmPrivacy.getWidth();
                    int iPrivacy1W =  bmPrivacy1.getWidth()*iPrivacyW/ bmPrivacy.getWidth();
                    int iPrivacy1H =  bmPrivacy1.getHeight()*iPrivacyW/ bmPrivacy.getWidth();
                    int iPrivacy2W =  bmPrivacy2.getWidth()*iPrivacyW/ bmPrivacy.getWidth();
                    int iPrivacy2H =  bmPrivacy2.getHeight()*iPrivacyW/ bmPrivacy.getWidth();
                    int iPrivacyG=  iPrivacyH+iPrivacy1H+iPrivacy2H+iPrivacy1H*6;
                    if (iPrivacyG>m_iScreenHeight){
                        iPrivacyW=iPrivacyW*(m_iScreenHeight-m_iScreenHeight*3/17)/iPrivacyG;
                        iPrivacyH=iPrivacyH*(m_iScreenHeight-m_iScreenHeight*3/17)/iPrivacyG;
                        iPrivacy1W=iPrivacy1W*(m_iScreenHeight-m_iScreenHeight*3/17)/iPrivacyG;
                        iPrivacy1H=iPrivacy1H*(m_iScreenHeight-m_iScreenHeight*3/17)/iPrivacyG;
                        iPrivacy2W=iPrivacy2W*(m_iScreenHeight-m_iScreenHeight*3/17)/iPrivacyG;
                        iPrivacy2H=iPrivacy2H*(m_iScreenHeight-m_iScreenHeight*3/17)/iPrivacyG;
                        iPrivacyG=  iPrivacyH+iPrivacy1H+iPrivacy2H+iPrivacy1H*6;
                    }

                    Rect srcRectBgroundSrc1 = new Rect(0, 0,bmPrivacyG.getWidth(),  bmPrivacyG.getHeight());
                    // The frame image reaches one link height beyond the block on the left and
                    // right and two link heights above it, and ends at the block's bottom, so the
                    // header, links and buttons all sit inside it.
                    Rect srcRectBgroundSrc2 = new Rect((m_iScreenWidth-iPrivacyW)/2-iPrivacy1H, (m_iScreenHeight-iPrivacyG)/2-iPrivacy1H*2,(m_iScreenWidth-iPrivacyW)/2+iPrivacyW+iPrivacy1H, (m_iScreenHeight-iPrivacyG)/2+iPrivacyG);

                    canvasbmNew.drawBitmap(bmPrivacyG, srcRectBgroundSrc1,
                            srcRectBgroundSrc2,
                            new Paint());


                    Rect srcRectBgroundSrc3 = new Rect(0, 0,bmPrivacy.getWidth(),  bmPrivacy.getHeight());
                    // The header is centred horizontally, and the whole block is centred
                    // vertically with its top at (height - block) / 2.
                    Rect srcRectBgroundSrc4 = new Rect((m_iScreenWidth-iPrivacyW)/2, (m_iScreenHeight-iPrivacyG)/2,(m_iScreenWidth-iPrivacyW)/2+iPrivacyW, (m_iScreenHeight-iPrivacyG)/2+iPrivacyH);

                    canvasbmNew.drawBitmap(bmPrivacy, srcRectBgroundSrc3,
                            srcRectBgroundSrc4,
                            new Paint());

                }
                //location screen
                canvas.drawBitmap(bmMainInterfaceBackground, 0, 0,
                        new Paint());
            }
        }
            // In a FrameLayout, the order children are added decides their stacking: the
            // background first, then the links and answer buttons, and the web view and its back
            // button last, so those two cover everything when shown.
            DrawBackground drawbackground = new DrawBackground(MainActivity.this);
            m_flPrivacyface.addView(drawbackground);//添加canvas到layout

            //创建webview
            WebView web=new WebView(getApplicationContext());
            //网页返回按钮
            ImageButton ibtWebGo=new ImageButton(this);

        //创建隐私政策按钮
        ImageButton ibtPrivacyPolicy=new ImageButton(this);
        // The policy link sits right below the header at the block's left edge, one link image
        // tall; the agreement link follows one link height lower.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        //根据屏幕尺寸设置button位置和大小
        params.setMargins((m_iScreenWidth-iPrivacyW)/2, (m_iScreenHeight-iPrivacyG)/2+iPrivacyH, 0, 0);

        //并使用LayoutParams对控件指定位置和大小
        params.width = iPrivacy1W;
        params.height =  iPrivacy1H;
        //并使用LayoutParams对控件指定位置和大小
        ibtPrivacyPolicy.setLayoutParams(params);
        //设置控件背景
        ibtPrivacyPolicy.setBackgroundResource(R.mipmap.privacy1);

        //设置fitcenter将高度自适应
        ibtPrivacyPolicy.setScaleType(ImageView.ScaleType.FIT_CENTER);

        ibtPrivacyPolicy.setAdjustViewBounds(false);

        //将control放置到view中
        m_flPrivacyface.addView(ibtPrivacyPolicy);
        // Both link buttons share the one web view. A click shows it with its back button and
        // loads the matching HTML page bundled in the app's assets.
        ibtPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            // 按钮点击监听事件代码
            public void onClick(View v) {
                //显示webview
                web.setVisibility(View.VISIBLE);
                ibtWebGo.setVisibility(View.VISIBLE);

                web.loadUrl("file:///android_asset/html/privacy.html");
                web.getSettings().setUseWideViewPort(true);//将图片调整到适合WebView的大小
                web.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小

            } });

            //创建用户协议按钮
            ImageButton ibtAgreement=new ImageButton(this);
            // The agreement link is placed one policy-link height below the policy link and uses
            // the same scale factor.
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            //根据屏幕尺寸设置button位置和大小
            params1.setMargins((m_iScreenWidth-iPrivacyW)/2, (m_iScreenHeight-iPrivacyG)/2+iPrivacyH+iPrivacy1H, 0, 0);

            //并使用LayoutParams对控件指定位置和大小
            params1.width = iPrivacy2W;
            params1.height =  iPrivacy2H;
            //并使用LayoutParams对控件指定位置和大小
            ibtAgreement.setLayoutParams(params1);
            //设置控件背景
            ibtAgreement.setBackgroundResource(R.mipmap.privacy2);

            //设置fitcenter将高度自适应
            ibtAgreement.setScaleType(ImageView.ScaleType.FIT_CENTER);

            ibtAgreement.setAdjustViewBounds(false);

            //将control放置到view中
            m_flPrivacyface.addView(ibtAgreement);
            ibtAgreement.setOnClickListener(new View.OnClickListener() {
                // 按钮点击监听事件代码
                public void onClick(View v) {
                    //显示webview
                    web.setVisibility(View.VISIBLE);
                    ibtWebGo.setVisibility(View.VISIBLE);

                    web.loadUrl("file:///android_asset/html/agreement.html");
                    web.getSettings().setUseWideViewPort(true);//将图片调整到适合WebView的大小
                    web.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小

                } });


            // OK and NO are one and a half link heights tall. OK starts half a link height below
            // the agreement link, and NO starts two link heights below OK.
            ImageButton ibtOk=new ImageButton(this);
            ImageButton ibtNO=new ImageButton(this);

            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            //确定和拒绝按钮的尺寸，宽高比为673:158
            int iOkH = iPrivacy1H*3/2;
            // For example, a link height of 60 px gives buttons 90 px tall and 90 x 673 / 158 =
            // 383 px wide, centred on the screen.
            int iOkW = iOkH*673/158;
            //根据屏幕尺寸设置button位置和大小
            params2.setMargins(m_iScreenWidth/2-iOkW/2, (m_iScreenHeight-iPrivacyG)/2+iPrivacyH+iPrivacy1H+iPrivacy2H+iPrivacy1H/2, 0, 0);

            //并使用LayoutParams对控件指定位置和大小
            params2.width = iOkW;
            params2.height =  iOkH;
            //并使用LayoutParams对控件指定位置和大小
            ibtOk.setLayoutParams(params2);
            //设置控件背景
            ibtOk.setBackgroundResource(R.mipmap.tok);

            //设置fitcenter将高度自适应
            ibtOk.setScaleType(ImageView.ScaleType.FIT_CENTER);

            ibtOk.setAdjustViewBounds(false);

            //将control放置到view中
            m_flPrivacyface.addView(ibtOk);
            // The button shows tok1 while pressed and goes back to tok on release.
            ibtOk.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setBackgroundResource(R.mipmap.tok1);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.mipmap.tok);
                    }
                    return false;//此处返回false，以便该控件监听点击事件
                }
            });

            // Accepting has two paths. On the first acceptance the Privacy marker file is created,
            // the SDK is told, the OAID is fetched and login starts; the login callbacks then open
            // the menu. If the screen was reopened from the menu, the marker already exists and
            // the menu is rebuilt directly.
            ibtOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    //记住已经获取隐私协议
                    File fileDir = new File(getApplicationContext().getFilesDir().getAbsolutePath());
                    if (!fileDir.exists()) {

                        fileDir.mkdir();
                    }
                    File file = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/Privacy");
                    // The marker is an empty file: IntoFace, onKeyDown and this screen only ever
                    // check whether it exists.
                    if (!file.exists()) {

                        FileOutputStream localFileOutputStream = null;
                        try {
                            localFileOutputStream = new FileOutputStream(file);
                            localFileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Consent is reported to the SDK before the identifier fetch and the login
                        // call.
                        vivoPrivacyAgreed();
                        GetOaid();
                        //程序登录
                        vivoLogin();
                    }
                    else {
                        //加载本地资源
                        LoadData();
                        //初始化没有动画的主界面
                        InitMainInterface();
                        m_iInterFace=0;
                    }

                    // The screen number becomes 0 on both paths, even while login is still
                    // pending, so keys are handled as menu keys from here on. NO is hidden because
                    // the choice has been made.
                    m_iInterFace=0;
                    ibtNO.setVisibility(View.GONE);

                } });
            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            //根据屏幕尺寸设置button位置和大小
            params3.setMargins(m_iScreenWidth/2-iOkW/2, (m_iScreenHeight-iPrivacyG)/2+iPrivacyH+iPrivacy1H+iPrivacy2H+iPrivacy1H/2+iPrivacy1H*2, 0, 0);

            //并使用LayoutParams对控件指定位置和大小
            params3.width = iOkW;
            params3.height =  iOkH;
            //并使用LayoutParams对控件指定位置和大小
            ibtNO.setLayoutParams(params3);
            //设置控件背景
            ibtNO.setBackgroundResource(R.mipmap.tno);

            //设置fitcenter将高度自适应
            ibtNO.setScaleType(ImageView.ScaleType.FIT_CENTER);

            ibtNO.setAdjustViewBounds(false);

            //将control放置到view中
            m_flPrivacyface.addView(ibtNO);
            ibtNO.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setBackgroundResource(R.mipmap.tno1);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.mipmap.tno);
                    }
                    return false;//此处返回false，以便该控件监听点击事件
                }
            });

            // Refusing closes the activity without creating the marker, so the next launch shows
            // this screen again.
            ibtNO.setOnClickListener(new View.OnClickListener() {
                // 按钮点击监听事件代码
                public void onClick(View v) {
                    finish();

                } });
        // If the screen is built after consent already exists, NO starts hidden. Because the
        // layout is kept, this check runs only on the first build.
        if (new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/Privacy").exists()) {
            //set no botton disappear
            ibtNO.setVisibility(View.GONE);
        }
            //网页界面添加到view
            m_flPrivacyface.addView(web);



            //go back button 按钮
            FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            //根据屏幕尺寸设置button位置和大小
            params4.setMargins((m_iScreenWidth-m_iScreenHeight/20*673/158)/2,
                    m_iScreenHeight-m_iScreenHeight/20, 0, 0);

            //并使用LayoutParams对控件指定位置和大小
            params4.width = m_iScreenHeight/20*673/158;
            // The web view's back button is a twentieth of the height tall at the 673:158 ratio,
            // centred and flush with the bottom. For example, a 2340 px screen gives 117 px tall
            // and 117 x 673 / 158 = 498 px wide.
            params4.height =  m_iScreenHeight/20;
            //并使用LayoutParams对控件指定位置和大小
            ibtWebGo.setLayoutParams(params4);
            //设置控件背景
            ibtWebGo.setBackgroundResource(R.mipmap.tok);

            //设置fitcenter将高度自适应
            ibtWebGo.setScaleType(ImageView.ScaleType.FIT_CENTER);

            ibtWebGo.setAdjustViewBounds(false);

            //将control放置到view中
            m_flPrivacyface.addView(ibtWebGo);
            ibtWebGo.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setBackgroundResource(R.mipmap.tok1);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.mipmap.tok);
                    }
                    return false;//此处返回false，以便该控件监听点击事件
                }
            });

            // Closing hides the web view and this button together; the loaded page stays in the
            // view until a link loads another one.
            ibtWebGo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    web.setVisibility(View.GONE);
                    ibtWebGo.setVisibility(View.GONE);

                } });
            // Both start hidden, and only the two link buttons reveal them.
            ibtWebGo.setVisibility(View.GONE);
            web.setVisibility(View.GONE);
        }

        // The kept layout is shown on every call, including when it is reopened from the menu's
        // privacy strip.
        setContentView(m_flPrivacyface);

    }


    /**
     * 登录界面
     */
    void InitLoginFace(){
        // Shows a login screen with the logo, a random signature and two tap targets. A release
        // over the target where the press began shows a toast with a network message; a tap does
        // nothing else.
        FrameLayout flLoginFace = new FrameLayout(this);//登录窗口根容器
        setContentView(flLoginFace);

        // Draws the static part from a cached bitmap and the two targets on top, each in its
        // normal or pressed image.
        class DrawLogin extends View{
            Bitmap bmMainInterfaceBackground = null;
            Bitmap bmQQ1 = null, bmQQ2 = null, bmWX1 = null, bmWX2 = null;

            /**
             * The Move flags choose the pressed image while the finger is over a target. The Down
             * flags remember which target the press began on, so a release counts only for that
             * target.
             */
            boolean m_bQQMove = false, m_bWXMove = false;
            boolean m_bQQDown = false, m_bWXDown = false;

            public DrawLogin(Context context) {
                super(context);
            }

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);

                // The logo, signature and white fill are drawn once into a bitmap. The targets are
                // drawn on every pass because their images depend on the move flags.
                if(bmMainInterfaceBackground == null){
                    //获取logo图
                    Bitmap bmTemporary = BitmapFactory.decodeResource(getResources(), R.mipmap.sxwht);

                    Bitmap bmSign = null;
                    int iSign = (new Random()).nextInt(3);//随机签名图标
                    if (iSign == 0)
                        bmSign = BitmapFactory.decodeResource(getResources(), R.mipmap.sign0);
                    else if (iSign == 1)
                        bmSign = BitmapFactory.decodeResource(getResources(), R.mipmap.sign1);
                    else
                        bmSign = BitmapFactory.decodeResource(getResources(), R.mipmap.sign2);

                    bmMainInterfaceBackground = Bitmap.createBitmap(m_iScreenWidth, m_iScreenHeight, Bitmap.Config.ARGB_8888);

                    bmQQ1 = BitmapFactory.decodeResource(getResources(), R.mipmap.qq1);
                    bmQQ2 = BitmapFactory.decodeResource(getResources(), R.mipmap.qq2);
                    bmWX1 = BitmapFactory.decodeResource(getResources(), R.mipmap.wx1);
                    bmWX2 = BitmapFactory.decodeResource(getResources(), R.mipmap.wx2);

                    Canvas canvas1 = new Canvas(bmMainInterfaceBackground);
                    Paint pt1 = new Paint();
                    pt1.setColor(Color.WHITE);
                    canvas1.drawRect(new Rect(0, 0, m_iScreenWidth, m_iScreenHeight), pt1);

                    //绘制logo
                    int iImagW = m_iScreenWidth*6/8;
                    int iImagH = iImagW*bmTemporary.getHeight()/bmTemporary.getWidth();

                    //绘制个性化签名
                    Rect src1 = new Rect(0, 0, bmSign.getWidth(), bmSign.getHeight());
                    Rect dst1 = new Rect((m_iScreenWidth - iImagW) / 2, m_iScreenHeight / 6 + iImagH,
                            (m_iScreenWidth - iImagW) / 2 + iImagW, m_iScreenHeight / 6 + iImagH+iImagW*bmSign.getHeight()/bmSign.getWidth());
                    canvas1.drawBitmap(bmSign, src1, dst1, new Paint());
                    {
                        Rect rcS = new Rect(0, 0, bmTemporary.getWidth(), bmTemporary.getHeight());
                        Rect rcD = new Rect((m_iScreenWidth - iImagW) / 2, m_iScreenHeight / 6,
                                (m_iScreenWidth - iImagW) / 2 + iImagW, m_iScreenHeight / 6 + iImagH);
                        canvas1.drawBitmap(bmTemporary, rcS, rcD, new Paint());
                    }
                }

                Paint pt = new Paint();
                canvas.drawBitmap(bmMainInterfaceBackground, 0, 0, pt);

                Rect rcSrc = new Rect(0, 0, bmQQ1.getWidth(), bmQQ1.getHeight());
                Rect rcDes_qq, rcDes_wx;
                // The targets are a sixth of the width wide at a 235:310 ratio, two thirds of the
                // way down. On a 1080 x 2340 screen iW = 180 and iH = 180 x 310 / 235 = 237; the
                // first target spans x 270 to 450, the second 630 to 810, both from y = 1560.
                int iW = m_iScreenWidth / 6;
                int iH = iW * 310 / 235;
                rcDes_qq = new Rect(iW * 2 - iW / 2, m_iScreenHeight * 8 / 12, iW * 2 - iW / 2 + iW, m_iScreenHeight * 8 / 12 + iH);
                rcDes_wx = new Rect(iW * 3 + iW / 2, m_iScreenHeight * 8 / 12, iW * 3 + iW / 2 + iW, m_iScreenHeight * 8 / 12 + iH);
                if (m_bQQMove == false) {
                    canvas.drawBitmap(bmQQ1, rcSrc, rcDes_qq, pt);
                } else {
                    canvas.drawBitmap(bmQQ2, rcSrc, rcDes_qq, pt);
                }
                if (m_bWXMove == false) {
                    canvas.drawBitmap(bmWX1, rcSrc, rcDes_wx, pt);
                } else {
                    canvas.drawBitmap(bmWX2, rcSrc, rcDes_wx, pt);
                }

            }
        }
        DrawLogin dlGame = new DrawLogin(this);
        flLoginFace.addView(dlGame);
        // The listener tracks press, move and release over both targets and redraws after every
        // event.
        dlGame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){

                    int iW = m_iScreenWidth / 6;
                    int iH = iW * 310 / 235;

                    // Only the left edge of these Rects is read. The hit test below spans left to
                    // left + iW and the same y band as the drawing, with strict comparisons, so a
                    // touch exactly on an edge misses.
                    Rect rcDes_qq = new Rect(iW * 2 - iW / 2, m_iScreenHeight * 8 / 12, iW, m_iScreenHeight * 8 / 12 + iH);
                    Rect rcDes_wx = new Rect(iW * 3 + iW / 2, m_iScreenHeight * 8 / 12, iW, m_iScreenHeight * 8 / 12 + iH);

                    if((int)event.getX() > rcDes_qq.left &&
                            (int)event.getX() < rcDes_qq.left + iW &&
                            (int)event.getY() > m_iScreenHeight * 8 / 12 &&
                            (int)event.getY() < m_iScreenHeight * 8 / 12 + iH){
                        dlGame.m_bQQDown = true;
                        dlGame.m_bQQMove = true;
                    } else {
                        dlGame.m_bQQDown = false;
                    }
                    if ((int) event.getX() > rcDes_wx.left &&
                            (int) event.getX() < rcDes_wx.left + iW &&
                            (int) event.getY() > m_iScreenHeight * 8 / 12 &&
                            (int) event.getY() < m_iScreenHeight * 8 / 12 + iH) {
                        dlGame.m_bWXDown = true;
                        dlGame.m_bWXMove = true;
                    } else {
                        dlGame.m_bWXDown = false;
                    }
                } else if(event.getAction() == MotionEvent.ACTION_UP){
                    int iW = m_iScreenWidth / 6;
                    int iH = iW * 310 / 235;

                    Rect rcDes_qq = new Rect(iW * 2 - iW / 2, m_iScreenHeight * 8 / 12, iW, m_iScreenHeight * 8 / 12 + iH);
                    Rect rcDes_wx = new Rect(iW * 3 + iW / 2, m_iScreenHeight * 8 / 12, iW, m_iScreenHeight * 8 / 12 + iH);
                    // A release counts only over a target that also had the press (its Down flag
                    // is set). All flags are cleared afterwards, so the pressed image goes away.
                    if((int)event.getX() > rcDes_qq.left &&
                            (int)event.getX() < rcDes_qq.left + iW &&
                            (int)event.getY() > m_iScreenHeight * 8 / 12 &&
                            (int)event.getY() < m_iScreenHeight * 8 / 12 + iH
                            && dlGame.m_bQQDown == true) {
                        Toast.makeText(MainActivity.this, "网络连接不畅，登录无法进行，请确定网络通畅。", Toast.LENGTH_SHORT).show();
                    }
                    dlGame.m_bQQDown = false;
                    dlGame.m_bQQMove = false;

                    if((int)event.getX() > rcDes_wx.left &&
                            (int)event.getX() < rcDes_wx.left + iW &&
                            (int)event.getY() > m_iScreenHeight * 8 / 12 &&
                            (int)event.getY() < m_iScreenHeight * 8 / 12 + iH
                            && dlGame.m_bWXDown == true) {
                        Toast.makeText(MainActivity.this, "网络连接不畅，登录无法进行，请确定网络通畅。", Toast.LENGTH_SHORT).show();
                    }
                    dlGame.m_bWXDown = false;
                    dlGame.m_bWXMove = false;
                } else if(event.getAction() == MotionEvent.ACTION_MOVE){
                    int iW = m_iScreenWidth / 6;
                    int iH = iW * 310 / 235;

                    Rect rcDes_qq = new Rect(iW * 2 - iW / 2, m_iScreenHeight * 8 / 12, iW, m_iScreenHeight * 8 / 12 + iH);
                    Rect rcDes_wx = new Rect(iW * 3 + iW / 2, m_iScreenHeight * 8 / 12, iW, m_iScreenHeight * 8 / 12 + iH);

                    if((int)event.getX() > rcDes_qq.left &&
                            (int)event.getX() < rcDes_qq.left + iW &&
                            (int)event.getY() > m_iScreenHeight * 8 / 12 &&
                            (int)event.getY() < m_iScreenHeight * 8 / 12 + iH){
                        dlGame.m_bQQMove = true;
                    } else {
                        dlGame.m_bQQMove = false;
                    }
                    if ((int) event.getX() > rcDes_wx.left &&
                            (int) event.getX() < rcDes_wx.left + iW &&
                            (int) event.getY() > m_iScreenHeight * 8 / 12 &&
                            (int) event.getY() < m_iScreenHeight * 8 / 12 + iH) {
                        dlGame.m_bWXMove = true;
                    } else {
                        dlGame.m_bWXMove = false;
                    }
                }
                // postInvalidate after every event redraws the targets to match the new flags, and
                // returning true keeps the rest of the gesture coming to this listener.
                dlGame.postInvalidate();

                return true;
            }
        });
    }


    /**
     * 游戏主界面
     */
    void InitMainInterface(){
        //声明与检查权限
        checkAndRequestPermissions();

        // Builds a new main-menu layout on each call and stores it in m_flMainInterface, asking
        // for missing permissions first. Its buttons start or resume a game, show the support
        // dialog, toggle music, reopen the privacy screen and open the two editors. BgmInit runs
        // here, so entering the menu also starts or stops music.
        m_flMainInterface = new FrameLayout(this);
        setContentView(m_flMainInterface);

        //主底板容器
        class DrawBackground extends View{
            Bitmap bmMainInterfaceBackground = null;

            public DrawBackground(Context context) {
                super(context);
            }

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);

                // The cropped zbj background and the logo are composed on the first draw and
                // copied on later draws.
                if(bmMainInterfaceBackground == null){
                    //获取主底板背景图
                    Bitmap bmTemporary = BitmapFactory.decodeResource(getResources(), R.mipmap.zbj);
                    Bitmap tmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.sxwht);

                    int iWidth = bmTemporary.getWidth();
                    int iHeight = bmTemporary.getHeight();

                    Rect main_interface = new Rect(0, 0, m_iScreenWidth, m_iScreenHeight);//背景图绘制区域
                    Rect image_region;//背景图裁剪区域

                    // Same crop rule as the privacy screen: a relatively wider screen keeps the
                    // image's bottom band, a narrower one a horizontally centred strip, and equal
                    // aspects keep the whole image.
                    if ((double) m_iScreenWidth / m_iScreenHeight > (double) iWidth / iHeight) {
                        image_region = new Rect(0, iHeight - m_iScreenHeight * iWidth / m_iScreenWidth, iWidth, iHeight);
                    } else if ((double) m_iScreenWidth / m_iScreenHeight < (double) iWidth / iHeight) {
                        image_region = new Rect((iWidth - m_iScreenWidth * iHeight / m_iScreenHeight) / 2, 0,
                                m_iScreenWidth * iHeight / m_iScreenHeight + (iWidth - m_iScreenWidth * iHeight / m_iScreenHeight) / 2, iHeight);
                    } else {
                        image_region = new Rect(0, 0, iWidth, iHeight);
                    }

                    bmMainInterfaceBackground =
                            Bitmap.createBitmap(m_iScreenWidth, m_iScreenHeight, Bitmap.Config.ARGB_8888);

                    Canvas canvas1 = new Canvas(bmMainInterfaceBackground);
                    canvas1.drawBitmap(bmTemporary, image_region, main_interface, new Paint());
                    //绘制logo
                    Rect rcTmp = new Rect(0, 0, tmp1.getWidth(), tmp1.getHeight());
                    int iTmpW = m_iScreenWidth*6/8;
                    int iTmpH = tmp1.getHeight()*iTmpW/tmp1.getWidth();
                    // The logo is three quarters of the width and starts half its own height below
                    // the top. For example, a logo 810 px wide and 200 px tall is drawn from y =
                    // 100 to y = 300.
                    Rect rcDes = new Rect((m_iScreenWidth-iTmpW)/2, iTmpH/2, (m_iScreenWidth-iTmpW)/2 + iTmpW, iTmpH + iTmpH/2);
                    canvas1.drawBitmap(tmp1, rcTmp, rcDes, new Paint());
                }

                canvas.drawBitmap(bmMainInterfaceBackground, 0, 0, new Paint());
            }
        }
        DrawBackground dbInterface = new DrawBackground(this);
        m_flMainInterface.addView(dbInterface);

        //初始化开始游戏按钮
        ImageButton iBut0 = new ImageButton(this);
        FrameLayout.LayoutParams flp0 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The button is 1/17 of the screen height, at a 673:158 aspect. On a 1920 px tall screen
        // that is 112 px high and 477 px wide.
        int iH = m_iScreenHeight / 17;
        int iW = iH * 673 / 158;
        // Centred horizontally, with its top three quarters of the way down the screen.
        flp0.setMargins(m_iScreenWidth / 2 - iW / 2, m_iScreenHeight*9/12, 0, 0);
        flp0.width = iW;
        flp0.height = iH;
        iBut0.setLayoutParams(flp0);
        iBut0.setBackgroundResource(R.mipmap.tks);
        iBut0.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iBut0.setAdjustViewBounds(false);
        m_flMainInterface.addView(iBut0);
        iBut0.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    v.setBackgroundResource(R.mipmap.tks1);
                } else if(event.getAction() == MotionEvent.ACTION_UP){
                    v.setBackgroundResource(R.mipmap.tks);
                }
                return false;
            }
        });
        // Starting first reads the saved level from tg. The first start builds the play screen
        // with InitGameRun. Later starts reuse it: they reset and reload m_jlBackdrop for the
        // level, refresh the counters and restart the thread only if it is not running.
        iBut0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is first reached only through paths that run LoadData, so m_spPlay
                // exists by the time any menu button is clicked.
                m_spPlay.play(m_iXS, 0.1f, 0.1f, 0, 0, 1);
                //获取游戏进行时关数
                File fGe = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/tg");
                // tg holds the level reached, written by the game thread on each win as the next
                // level number. A missing or unreadable file throws an IOException, which is
                // caught, so m_iCheckpointNo keeps its current value (1 on a fresh install).
                try {
                    FileInputStream fis = new FileInputStream(fGe);

                    byte[] bT = new byte[4];
                    fis.read(bT, 0, 4);
                    m_iCheckpointNo = MainActivity.ByteToInt(bT);

                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // No play layout yet means this is the first game of this activity.
                if (m_flGameRun == null) {
                    m_iInterFace = 1;
                    m_bGameRun = true;

                    // The count is set before InitGameRun starts the game thread, which would
                    // otherwise see a count of 0 and win at once.
                    RefreshGameNumerical();

                    InitGameRun();
                } else {
                    m_iInterFace = 1;

                    // ResetBackdrop runs before LoadBackdrop, as it does in the restart and
                    // next-level handlers.
                    m_jlBackdrop.ResetBackdrop();

                    m_jlBackdrop.LoadBackdrop(m_iCheckpointNo);

                    RefreshGameNumerical();

                    // Only a stopped loop is restarted, so no second thread is started beside a
                    // running one.
                    if(m_bGameRun == false){
                        m_bGameRun = true;
                        GameRun();
                    }
                    setContentView(m_flGameRun);
                }
            }
        });
        //初始化客服邮箱按钮
        ImageButton iBut = new ImageButton(this);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The side buttons are squares an eighteenth of the height, a sixth of their own size from
        // the left edge, stacked near a third of the height. On a 2340 px screen they are 130 px,
        // at x = 21, with tops at 759, 910, 1061 and 1213.
        int iKFW = m_iScreenHeight/18;
        int iKFH = iKFW;
        flp.setMargins(iKFW/6, m_iScreenHeight / 3 - iKFW/6, 0, 0);
        flp.width = iKFW;
        flp.height = iKFH;
        iBut.setLayoutParams(flp);
        iBut.setBackgroundResource(R.mipmap.opcxx);
        iBut.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iBut.setAdjustViewBounds(false);
        m_flMainInterface.addView(iBut);
        iBut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    v.setBackgroundResource(R.mipmap.opcxx1);
                } else if(event.getAction() == MotionEvent.ACTION_UP){
                    v.setBackgroundResource(R.mipmap.opcxx);
                }
                return false;
            }
        });
        // The dialog shows the support contact in its title, and its button only closes it.
        iBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_spPlay.play(m_iXS, 0.1f, 0.1f, 0, 0, 1);//音效播放
                //弹出提示信息
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("客服邮箱：support@mail.example")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            }
        });
        //初始化背景音乐开关按钮
        BgmInit();
        // BgmInit has just read the stored switch into m_bBgm, so the icon chosen here matches
        // what is playing: bgmk for on, bgmg for off.
        ImageButton iBut1 = new ImageButton(this);
        FrameLayout.LayoutParams flp1 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        flp1.setMargins(iKFW/6, m_iScreenHeight / 3 + iKFW, 0, 0);
        flp1.width = iKFW;
        flp1.height = iKFH;
        iBut1.setLayoutParams(flp1);
        if(m_bBgm == true)
            iBut1.setBackgroundResource(R.mipmap.bgmk);
        else
            iBut1.setBackgroundResource(R.mipmap.bgmg);
        iBut1.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iBut1.setAdjustViewBounds(false);
        m_flMainInterface.addView(iBut1);
        // The pressed image depends on the current switch state, so m_bBgm is read on every event.
        iBut1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(m_bBgm == true){
                    if(event.getAction() == MotionEvent.ACTION_DOWN){
                        v.setBackgroundResource(R.mipmap.bgmk1);
                    } else if(event.getAction() == MotionEvent.ACTION_UP){
                        v.setBackgroundResource(R.mipmap.bgmk);
                    }
                } else {
                    if(event.getAction() == MotionEvent.ACTION_DOWN){
                        v.setBackgroundResource(R.mipmap.bgmg1);
                    } else if(event.getAction() == MotionEvent.ACTION_UP){
                        v.setBackgroundResource(R.mipmap.bgmg);
                    }
                }
                return false;
            }
        });
        // A click flips the switch, saves it with BgmSeting and swaps the icon. BgmInit then
        // applies it: on picks a new random track and starts it, off pauses the current one.
        iBut1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_spPlay.play(m_iXS, 0.1f, 0.1f, 0, 0, 1);//音效播放
                if(m_bBgm == true){
                    m_bBgm = false;
                    BgmSeting(m_bBgm);
                    ((ImageButton)v).setBackgroundResource(R.mipmap.bgmg);
                } else {
                    m_bBgm = true;
                    BgmSeting(m_bBgm);
                    ((ImageButton)v).setBackgroundResource(R.mipmap.bgmk);
                }
                BgmInit();
            }
        });
        //初始化隐私协议按钮
        ImageButton iPrivacy = new ImageButton(this);
        FrameLayout.LayoutParams flpPrivacy = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The privacy strip is a fortieth of the height tall at a 1530:116 ratio, centred at the
        // very bottom. For example, a 2340 px screen gives 58 px tall and 58 x 1530 / 116 = 765 px
        // wide.
        iH = m_iScreenHeight/40;
        iW = iH*1530/116;
        flpPrivacy.setMargins((m_iScreenWidth-iW)/2, m_iScreenHeight - iH, 0, 0);
        flpPrivacy.height = iH;
        flpPrivacy.width = iW;
        iPrivacy.setLayoutParams(flpPrivacy);
        iPrivacy.setBackgroundResource(R.mipmap.privacy3);
        iPrivacy.setScaleType(ImageView.ScaleType.FIT_CENTER);//基于原始图像比例自适应调整按钮图案比例
        iPrivacy.setAdjustViewBounds(false);
        m_flMainInterface.addView(iPrivacy);
        // Reopens the kept privacy screen. Because the marker exists, its OK button then rebuilds
        // the menu directly.
        iPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InitPrivacyFace();
            }
        });
        //初始化编辑水果按钮
        ImageButton iEditFruit = new ImageButton(this);
        FrameLayout.LayoutParams flpEditFruit = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        flpEditFruit.setMargins(iKFW/6, m_iScreenHeight / 3 + iKFW*2 + iKFW/6, 0, 0);
        flpEditFruit.width = iKFW;
        flpEditFruit.height = iKFH;
        iEditFruit.setLayoutParams(flpEditFruit);
        iEditFruit.setBackgroundResource(R.mipmap.btsl);
        iEditFruit.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iEditFruit.setAdjustViewBounds(false);
        m_flMainInterface.addView(iEditFruit);
        iEditFruit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InitEditFruit();
            }
        });
        //初始化编辑关卡按钮
        ImageButton iEditCheckpoint = new ImageButton(this);
        FrameLayout.LayoutParams flpEditCheckpoint = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        flpEditCheckpoint.setMargins(iKFW/6, m_iScreenHeight / 3 + iKFW*3 + iKFW/3, 0, 0);
        flpEditCheckpoint.width = iKFW;
        flpEditCheckpoint.height = iKFH;
        iEditCheckpoint.setLayoutParams(flpEditCheckpoint);
        iEditCheckpoint.setBackgroundResource(R.mipmap.btnsl);
        iEditCheckpoint.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iEditCheckpoint.setAdjustViewBounds(false);
        m_flMainInterface.addView(iEditCheckpoint);
        iEditCheckpoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InitEditCheckpoint();
            }
        });
    }


    /**
     * 检查是否安装了微博客户端（参数未使用）
     */
    boolean IsAvilible(String strPackageName){
        List<PackageInfo> pkgList = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pkgList.size(); i++) {
            if (pkgList.get(i).packageName.equalsIgnoreCase("com.sina.weibo")) {
                return true;
            }
        }
        return false;
    }


    /**
     * 读取全部关卡的水果布局
     */
    void LoadFruitForm(){
        // Reads the built-in forms from asset files named 1 to 40, in order. Each
        // ReadFruitForm_Assets call adds one form, and a missing asset is only logged.
        for (int i = 1; i <= 40; i++) {
            ReadFruitForm_Assets(String.valueOf(i));
        }
    }


    /**
     * 从assets读取一关的水果布局
     */
    void ReadFruitForm_Assets(String strFileName){
        // Reads one form from an asset file of 18-byte records: a 2-byte big-endian type char
        // followed by four 4-byte big-endian ints, inserted unscaled through insertFruit. Reading
        // stops at end of file, and an IOException is logged, leaving the records read so far in
        // the form.
        try {
            InputStream is = getResources().getAssets().open(strFileName);
            byte[] bType = new byte[2];
            is.available();
            JLFruitForm form = new JLFruitForm();
            // The new form is passed to LoadFruitBasicData before any record is read; its unit
            // list is filled afterwards.
            m_jlBackdrop.m_jlFruitBasicDataList.LoadFruitBasicData(form);
            //每条记录：类型字符 + 四个整数
            while (is.read(bType) != -1) {
                // For example, the record 00 73, 00 00 00 32, FF FF FF CE, 00 00 00 64, 00 00 00
                // 01 gives type 's' and the ints 50, -50, 100 and 1.
                char cType = ByteToChar(bType);
                byte[] bT = new byte[4];
                // If the file ends inside a record, each int that cannot be read becomes 0 and the
                // record is still inserted.
                int iFirst = is.read(bT) != -1 ? ByteToInt(bT) : 0;
                int iSecond = is.read(bT) != -1 ? ByteToInt(bT) : 0;
                int iThird = is.read(bT) != -1 ? ByteToInt(bT) : 0;
                int iFourth = is.read(bT) != -1 ? ByteToInt(bT) : 0;
                // Only 's', 'f' and 'y' change the form's name. Any other type char keeps the name
                // from the previous record, and every unit is inserted under the form's current
                // name.
                if (cType == 's') {
                    form.m_strName = "s";
                } else if (cType == 'f') {
                    form.m_strName = "f";
                } else if (cType == 'y') {
                    form.m_strName = "y";
                }
                form.m_jlFruitUnitList.insertFruit(form.m_strName, iFirst, iSecond, iThird, iFourth);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a form from a file path using the same 18-byte record layout as the assets, but scales
     * the first three ints from hundredths of a unit to pixels and keeps the fourth as it is. A
     * missing file means nothing is read and no form is created.
     */
    void ReadFruitForm_File(String strForm_FilePath)
    {
        // precent is pixels per hundredth of a unit, for example 108 / 100.0 = 1.08 on a 1080 px
        // wide screen.
        double precent = m_iUnitDiameterSize/100.0;

        char chFruitType;
        int iPosX, iPosY, iIncline, iHierarchy;

        // 内部存储
        File readFile = new File(strForm_FilePath);		// 打开文件
        if(readFile.exists())
        {
            try
            {
                // 获取文件的输入流
                FileInputStream inputStream = new FileInputStream(readFile);

                // 布阵数据读取
                byte[] bt_FormData = new byte[2];
                inputStream.available();	// 获取可读文件的总长度

                // 新建水果布阵
                JLFruitForm jlFruitForm = new JLFruitForm();

                // Load all fruits basic data
                m_jlBackdrop.m_jlFruitBasicDataList.LoadFruitBasicData(jlFruitForm);

                // 读取每个水果的类型和数据
                while(inputStream.read(bt_FormData)!=-1)
                {
                    chFruitType = ByteToChar(bt_FormData);

                    byte[] bt_UnitData = new byte[4];
                    if(inputStream.read(bt_UnitData)!=-1)
                        iPosX = ByteToInt(bt_UnitData);
                    else
                        iPosX = 0;
                    // The compound assignment multiplies in double and truncates back to int: 50
                    // becomes 54, -50 becomes -54, and 33 gives 35.64, stored as 35.
                    iPosX *= precent;			// adaptive the UnitDiameterSize

                    if(inputStream.read(bt_UnitData)!=-1)
                        iPosY = ByteToInt(bt_UnitData);
                    else
                        iPosY = 0;
                    iPosY *= precent;			// adaptive the UnitDiameterSize

                    if(inputStream.read(bt_UnitData)!=-1)
                        iIncline = ByteToInt(bt_UnitData);
                    else
                        iIncline = 0;
                    iIncline *= precent;			// adaptive the UnitDiameterSize

                    // The fourth int is read but not scaled.
                    if(inputStream.read(bt_UnitData)!=-1)
                        iHierarchy = ByteToInt(bt_UnitData);
                    else
                        iHierarchy = 0;

                    if(chFruitType == 's')
                        jlFruitForm.m_strName = "s";
                    else if(chFruitType == 'f')
                        jlFruitForm.m_strName = "f";
                    else if(chFruitType == 'y')
                        jlFruitForm.m_strName = "y";
                    jlFruitForm.m_jlFruitUnitList.insertFruit(jlFruitForm.m_strName, iPosX, iPosY, iIncline, iHierarchy);	// 新阵建立
                }

                // 关闭输入流
                inputStream.close();
            }catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds the play screen once: field geometry, the 40 built-in forms, the current level, the
     * drawing view, the banner and the overlay buttons, then starts the game thread. Later starts
     * reuse all of this through m_flGameRun, so this runs once per activity.
     */
    void InitGameRun()
    {
        m_flGameRun = new FrameLayout(this);
        setContentView(m_flGameRun);

        // Initialization backdrop
        String strForm_FilePath = getApplicationContext().getFilesDir().getAbsolutePath();	// 获取内存地址
        // The field gets the files directory path, the unit, the width and the screen height minus
        // the banner strip (the same round(width / 6.4) that vivoBannerAD uses). InitBackdrop runs
        // before the forms and the level are loaded into the same object.
        m_jlBackdrop.InitBackdrop(strForm_FilePath, m_iUnitDiameterSize, m_iScreenWidth, m_iScreenHeight - Math.round(m_iScreenWidth / 6.4f));

        // load fruit form
        LoadFruitForm();

        // load backdrop data
        m_jlBackdrop.LoadBackdrop(m_iCheckpointNo);

        // The view is added first, so every button added later lies above it.
        m_GRView = new GameRunView(this);
        m_flGameRun.addView(m_GRView);
        m_GRView.setOnTouchListener
                (
                        new View.OnTouchListener()
                        {
                            @Override
                            public boolean onTouch(View v, MotionEvent event)
                            {
                                // Taps reach the field only while the game runs, and only on
                                // ACTION_DOWN. The game thread collects them later through
                                // TakeClick.
                                if(m_bGameRun)
                                    if(event.getAction() == MotionEvent.ACTION_DOWN)
                                        m_jlBackdrop.ClickFruitForm((int) event.getX(), (int) event.getY());

                                // Any touch, even while paused, resets the idle counter that would
                                // otherwise pause the game automatically.
                                m_iStopTime = 0;

                                return true;
                            }
                        }
                );

        // vivo Banner Advertisement
        vivoBannerAD();

        /*****************************创建游戏运行窗口的按钮*****************************/
        m_ibtStopRun = new ImageButton(this);
        m_ibtGoRun = new ImageButton(this);
        m_ibtRestart = new ImageButton(this);
        m_ibtReturn1 = new ImageButton(this);
        m_ibtNextCheckpoint = new ImageButton(this);
        m_ibtRewardVideoAD = new ImageButton(this);

        // nextInt(4) picks the reward button's first image; m_iRewardVideoAD maps the value to an
        // image.
        m_iRewardVideoAD = new Random().nextInt(4);


        // The centred buttons are laid out on the pause window image ctzt at the size GameRunView
        // draws it: three quarters of the width, top at a quarter of the height. That way they
        // land inside that window.
        Bitmap bit = BitmapFactory.decodeResource(getResources(), R.mipmap.ctzt);
        int iStartX, iStartY, iWidth, iHeight;
        int iRealWidth = m_iScreenWidth * 3 / 4;
        int iRealHeight = iRealWidth * bit.getHeight() / bit.getWidth();
        iStartX = m_iScreenWidth / 2;
        iStartY = m_iScreenHeight / 4;
        // The buttons are an eighth of the window height tall at a 500:158 ratio. For example, an
        // 810 x 900 px window gives buttons 112 x 354 px. On a 2340 px screen their tops are at
        // 585 plus 2, 3 or 4 sixths of the window, that is 885, 1035 and 1185.
        iHeight = iRealHeight / 8;
        iWidth = iHeight * 500 / 158;
        FrameLayout.LayoutParams flParam_GoRun = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // m_ibtGoRun and m_ibtNextCheckpoint share this first slot. The pause overlay hides the
        // next-level button, and the victory overlay shows it.
        flParam_GoRun.setMargins(iStartX - (iWidth / 2), iStartY + (iRealHeight / 6 * 2), 0, 0);
        flParam_GoRun.width = iWidth;
        flParam_GoRun.height = iHeight;
        m_ibtGoRun.setLayoutParams(flParam_GoRun);
        m_ibtGoRun.setBackgroundResource(R.mipmap.jx);
        m_ibtGoRun.setScaleType(ImageButton.ScaleType.FIT_CENTER);
        m_ibtGoRun.setAdjustViewBounds(false);	// 不需要调整View的边界
        m_ibtGoRun.setVisibility(View.GONE);
        m_flGameRun.addView(m_ibtGoRun);
        m_ibtGoRun.setOnTouchListener
                (
                        new View.OnTouchListener()
                        {
                            @Override
                            public boolean onTouch(View v, MotionEvent event)
                            {
                                if(event.getAction() == MotionEvent.ACTION_DOWN)
                                    v.setBackgroundResource(R.mipmap.jx1);
                                else if(event.getAction() == MotionEvent.ACTION_UP)
                                    v.setBackgroundResource(R.mipmap.jx);
                                return false;
                            }
                        }
                );
        // Resuming clears all overlay flags, swaps back to the pause button, hides the overlay
        // buttons and restarts the loop if it had stopped.
        m_ibtGoRun.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                m_spPlay.play(m_iXS, 0.1f, 0.1f, 0, 0, 1);

                                m_bShowVictory = false;
                                m_bShowFailure = false;
                                m_bShowStop = false;

                                if(v.getVisibility() != View.GONE)
                                    v.setVisibility(View.GONE);
                                if(m_ibtStopRun.getVisibility() != View.VISIBLE)
                                    m_ibtStopRun.setVisibility(View.VISIBLE);
                                if(m_ibtRestart.getVisibility() != View.GONE)
                                    m_ibtRestart.setVisibility(View.GONE);
                                if(m_ibtReturn1.getVisibility() != View.GONE)
                                    m_ibtReturn1.setVisibility(View.GONE);
                                if(m_ibtNextCheckpoint.getVisibility() != View.GONE)
                                    m_ibtNextCheckpoint.setVisibility(View.GONE);
                                if(m_ibtRewardVideoAD.getVisibility() != View.GONE)
                                    m_ibtRewardVideoAD.setVisibility(View.GONE);
                                if(!m_bGameRun)
                                {
                                    m_bGameRun = true;
                                    GameRun();
                                }
                            }
                        }
                );

        FrameLayout.LayoutParams flParam_Restart = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flParam_Restart.setMargins(iStartX - (iWidth / 2), iStartY + (iRealHeight / 6 * 3), 0, 0);
        flParam_Restart.width = iWidth;
        flParam_Restart.height = iHeight;
        m_ibtRestart.setLayoutParams(flParam_Restart);
        m_ibtRestart.setBackgroundResource(R.mipmap.ck);
        m_ibtRestart.setScaleType(ImageButton.ScaleType.FIT_CENTER);
        m_ibtRestart.setAdjustViewBounds(false);	// 不需要调整View的边界
        m_ibtRestart.setVisibility(View.GONE);
        m_flGameRun.addView(m_ibtRestart);
        m_ibtRestart.setOnTouchListener
                (
                        new View.OnTouchListener()
                        {
                            @Override
                            public boolean onTouch(View v, MotionEvent event)
                            {
                                if(event.getAction() == MotionEvent.ACTION_DOWN)
                                    v.setBackgroundResource(R.mipmap.ck1);
                                else if(event.getAction() == MotionEvent.ACTION_UP)
                                    v.setBackgroundResource(R.mipmap.ck);
                                return false;
                            }
                        }
                );
        // Restarting resets the field, reloads the same level and its counters, then resumes the
        // same way.
        m_ibtRestart.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                m_spPlay.play(m_iXS, 0.1f, 0.1f, 0, 0, 1);

                                m_jlBackdrop.ResetBackdrop();
                                m_jlBackdrop.LoadBackdrop(m_iCheckpointNo);
                                RefreshGameNumerical();

                                m_bShowVictory = false;
                                m_bShowFailure = false;
                                m_bShowStop = false;

                                if(v.getVisibility() != View.GONE)
                                    v.setVisibility(View.GONE);
                                if(m_ibtStopRun.getVisibility() != View.VISIBLE)
                                    m_ibtStopRun.setVisibility(View.VISIBLE);
                                if(m_ibtGoRun.getVisibility() != View.GONE)
                                    m_ibtGoRun.setVisibility(View.GONE);
                                if(m_ibtReturn1.getVisibility() != View.GONE)
                                    m_ibtReturn1.setVisibility(View.GONE);
                                if(m_ibtNextCheckpoint.getVisibility() != View.GONE)
                                    m_ibtNextCheckpoint.setVisibility(View.GONE);
                                if(m_ibtRewardVideoAD.getVisibility() != View.GONE)
                                    m_ibtRewardVideoAD.setVisibility(View.GONE);
                                if(!m_bGameRun)
                                {
                                    m_bGameRun = true;
                                    GameRun();
                                }
                            }
                        }
                );

        FrameLayout.LayoutParams flParam_Return = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flParam_Return.setMargins(iStartX - (iWidth / 2), iStartY + (iRealHeight / 6 * 4), 0, 0);
        flParam_Return.width = iWidth;
        flParam_Return.height = iHeight;
        m_ibtReturn1.setLayoutParams(flParam_Return);
        m_ibtReturn1.setBackgroundResource(R.mipmap.tc);
        m_ibtReturn1.setScaleType(ImageButton.ScaleType.FIT_CENTER);
        m_ibtReturn1.setAdjustViewBounds(false);	// 不需要调整View的边界
        m_ibtReturn1.setVisibility(View.GONE);
        m_flGameRun.addView(m_ibtReturn1);
        m_ibtReturn1.setOnTouchListener
                (
                        new View.OnTouchListener()
                        {
                            @Override
                            public boolean onTouch(View v, MotionEvent event)
                            {
                                if(event.getAction() == MotionEvent.ACTION_DOWN)
                                    v.setBackgroundResource(R.mipmap.tc1);
                                else if(event.getAction() == MotionEvent.ACTION_UP)
                                    v.setBackgroundResource(R.mipmap.tc);
                                return false;
                            }
                        }
                );
        // Returning shows the kept main menu and stops the thread. The buttons are put back in
        // their running state, so the next start shows a clean play screen.
        m_ibtReturn1.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                m_spPlay.play(m_iXS, 0.1f, 0.1f, 0, 0, 1);

                                m_iInterFace = 0;
                                setContentView(m_flMainInterface);
                                RefreshGameNumerical();

                                m_bShowVictory = false;
                                m_bShowFailure = false;
                                m_bShowStop = false;
                                // Clearing the flag ends the game thread after its current tick,
                                // and the thread then pauses the music.
                                m_bGameRun = false;

                                if(v.getVisibility() != View.GONE)
                                    v.setVisibility(View.GONE);
                                if(m_ibtStopRun.getVisibility() != View.VISIBLE)
                                    m_ibtStopRun.setVisibility(View.VISIBLE);
                                if(m_ibtGoRun.getVisibility() != View.GONE)
                                    m_ibtGoRun.setVisibility(View.GONE);
                                if(m_ibtRestart.getVisibility() != View.GONE)
                                    m_ibtRestart.setVisibility(View.GONE);
                                if(m_ibtNextCheckpoint.getVisibility() != View.GONE)
                                    m_ibtNextCheckpoint.setVisibility(View.GONE);
                                if(m_ibtRewardVideoAD.getVisibility() != View.GONE)
                                    m_ibtRewardVideoAD.setVisibility(View.GONE);
                            }
                        }
                );

        FrameLayout.LayoutParams flParam_Next = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flParam_Next.setMargins(iStartX - (iWidth / 2), iStartY + (iRealHeight / 6 * 2), 0, 0);
        flParam_Next.width = iWidth;
        flParam_Next.height = iHeight;
        m_ibtNextCheckpoint.setLayoutParams(flParam_Next);
        m_ibtNextCheckpoint.setBackgroundResource(R.mipmap.xyg);
        m_ibtNextCheckpoint.setScaleType(ImageButton.ScaleType.FIT_CENTER);
        m_ibtNextCheckpoint.setAdjustViewBounds(false);	// 不需要调整View的边界
        m_ibtNextCheckpoint.setVisibility(View.GONE);
        m_flGameRun.addView(m_ibtNextCheckpoint);
        m_ibtNextCheckpoint.setOnTouchListener
                (
                        new View.OnTouchListener()
                        {
                            @Override
                            public boolean onTouch(View v, MotionEvent event)
                            {
                                if(event.getAction() == MotionEvent.ACTION_DOWN)
                                    v.setBackgroundResource(R.mipmap.xyg1);
                                else if(event.getAction() == MotionEvent.ACTION_UP)
                                    v.setBackgroundResource(R.mipmap.xyg);
                                return false;
                            }
                        }
                );
        // Moves to the next level in memory. The tg file already holds that number, written by the
        // game thread when the win happened.
        m_ibtNextCheckpoint.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                m_spPlay.play(m_iXS, 0.1f, 0.1f, 0, 0, 1);

                                m_bShowVictory = false;
                                m_bShowFailure = false;
                                m_bShowStop = false;

                                m_jlBackdrop.ResetBackdrop();
                                m_iCheckpointNo ++;
                                m_jlBackdrop.LoadBackdrop(m_iCheckpointNo);
                                RefreshGameNumerical();

                                if(!m_bGameRun)
                                {
                                    m_bGameRun = true;
                                    GameRun();
                                }

                                if(v.getVisibility() != View.GONE)
                                    v.setVisibility(View.GONE);
                                if(m_ibtStopRun.getVisibility() != View.VISIBLE)
                                    m_ibtStopRun.setVisibility(View.VISIBLE);
                                if(m_ibtGoRun.getVisibility() != View.GONE)
                                    m_ibtGoRun.setVisibility(View.GONE);
                                if(m_ibtRestart.getVisibility() != View.GONE)
                                    m_ibtRestart.setVisibility(View.GONE);
                                if(m_ibtReturn1.getVisibility() != View.GONE)
                                    m_ibtReturn1.setVisibility(View.GONE);
                                if(m_ibtRewardVideoAD.getVisibility() != View.GONE)
                                    m_ibtRewardVideoAD.setVisibility(View.GONE);
                            }
                        }
                );

        FrameLayout.LayoutParams flParam_Stop = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The pause button sits in the top-left corner, a 24th of the height tall at 238:251,
        // offset by a 30th of the width and a 40th of the height. On a 1080 x 2340 screen it is 91
        // x 97 px at (36, 58).
        flParam_Stop.setMargins(m_iScreenWidth / 30, m_iScreenHeight / 40, 0, 0);
        iHeight = m_iScreenHeight / 24;
        iWidth = iHeight * 238 / 251;
        flParam_Stop.width = iWidth;
        flParam_Stop.height = iHeight;
        m_ibtStopRun.setLayoutParams(flParam_Stop);
        m_ibtStopRun.setBackgroundResource(R.mipmap.zt);
        m_ibtStopRun.setScaleType(ImageButton.ScaleType.FIT_CENTER);
        m_ibtStopRun.setAdjustViewBounds(false);	// 不需要调整View的边界
        m_flGameRun.addView(m_ibtStopRun);
        m_ibtStopRun.setOnTouchListener
                (
                        new View.OnTouchListener()
                        {
                            @Override
                            public boolean onTouch(View v, MotionEvent event)
                            {
                                if(event.getAction() == MotionEvent.ACTION_DOWN)
                                    v.setBackgroundResource(R.mipmap.zt1);
                                else if(event.getAction() == MotionEvent.ACTION_UP)
                                    v.setBackgroundResource(R.mipmap.zt);
                                return false;
                            }
                        }
                );
        // Pausing hides this button, shows the resume, restart and return buttons, then stops the
        // loop through StopGame. GameRunView's pause overlay sets the same visibilities again when
        // it draws.
        m_ibtStopRun.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                m_spPlay.play(m_iXS, 0.1f, 0.1f, 0, 0, 1);

                                m_bShowVictory = false;
                                m_bShowFailure = false;

                                if(v.getVisibility() != View.GONE)
                                    v.setVisibility(View.GONE);
                                if(m_ibtGoRun.getVisibility() != View.VISIBLE)
                                    m_ibtGoRun.setVisibility(View.VISIBLE);
                                if(m_ibtRestart.getVisibility() != View.VISIBLE)
                                    m_ibtRestart.setVisibility(View.VISIBLE);
                                if(m_ibtReturn1.getVisibility() != View.VISIBLE)
                                    m_ibtReturn1.setVisibility(View.VISIBLE);
                                if(m_ibtNextCheckpoint.getVisibility() != View.GONE)
                                    m_ibtNextCheckpoint.setVisibility(View.GONE);
                                if(m_ibtRewardVideoAD.getVisibility() != View.GONE)
                                    m_ibtRewardVideoAD.setVisibility(View.GONE);

                                StopGame();
                            }
                        }
                );

        FrameLayout.LayoutParams flParam_RewardVideoAD = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iRealWidth = m_iScreenWidth * 3 / 4;
        // The reward button spans three quarters of the width at a 1000:220 ratio, centred, with
        // its top three quarters of the way down. On a 1080 x 2340 screen it is 810 x 178 px at
        // (135, 1755).
        iHeight = 220 * iRealWidth / 1000;
        iStartX = m_iScreenWidth / 2 - (iRealWidth / 2);
        iStartY = m_iScreenHeight - (m_iScreenHeight / 4);
        flParam_RewardVideoAD.setMargins(iStartX, iStartY, 0, 0);
        iWidth = iRealWidth;
        flParam_RewardVideoAD.width = iWidth;
        flParam_RewardVideoAD.height = iHeight;
        m_ibtRewardVideoAD.setLayoutParams(flParam_RewardVideoAD);
        if(m_iRewardVideoAD == 1)
            m_ibtRewardVideoAD.setBackgroundResource(R.mipmap.adb1);
        else if(m_iRewardVideoAD == 2)
            m_ibtRewardVideoAD.setBackgroundResource(R.mipmap.adb2);
        else if(m_iRewardVideoAD == 3)
            m_ibtRewardVideoAD.setBackgroundResource(R.mipmap.adb3);
        else
            m_ibtRewardVideoAD.setBackgroundResource(R.mipmap.adb4);
        m_ibtRewardVideoAD.setScaleType(ImageButton.ScaleType.FIT_CENTER);
        m_ibtRewardVideoAD.setAdjustViewBounds(false);	// 不需要调整View的边界
        m_ibtRewardVideoAD.setVisibility(View.GONE);
        m_flGameRun.addView(m_ibtRewardVideoAD);
        m_ibtRewardVideoAD.setOnTouchListener
                (
                        new View.OnTouchListener()
                        {
                            @Override
                            public boolean onTouch(View v, MotionEvent event)
                            {
                                if(event.getAction() == MotionEvent.ACTION_DOWN)
                                {
                                    if(m_iRewardVideoAD == 1)
                                        v.setBackgroundResource(R.mipmap.add1);
                                    else if(m_iRewardVideoAD == 2)
                                        v.setBackgroundResource(R.mipmap.add2);
                                    else if(m_iRewardVideoAD == 3)
                                        v.setBackgroundResource(R.mipmap.add3);
                                    else
                                        v.setBackgroundResource(R.mipmap.add4);
                                }
                                else if(event.getAction() == MotionEvent.ACTION_UP)
                                {
                                    if(m_iRewardVideoAD == 1)
                                        v.setBackgroundResource(R.mipmap.adb1);
                                    else if(m_iRewardVideoAD == 2)
                                        v.setBackgroundResource(R.mipmap.adb2);
                                    else if(m_iRewardVideoAD == 3)
                                        v.setBackgroundResource(R.mipmap.adb3);
                                    else
                                        v.setBackgroundResource(R.mipmap.adb4);
                                }
                                return false;
                            }
                        }
                );
        // A click picks the image for the next showing, hides the button, clears m_bRewardVideoAD
        // and loads the rewarded video, which shows itself when ready.
        m_ibtRewardVideoAD.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                Random rd = new Random();
                                m_iRewardVideoAD = rd.nextInt(4);

                                if(m_iRewardVideoAD == 1)
                                    v.setBackgroundResource(R.mipmap.adb1);
                                else if(m_iRewardVideoAD == 2)
                                    v.setBackgroundResource(R.mipmap.adb2);
                                else if(m_iRewardVideoAD == 3)
                                    v.setBackgroundResource(R.mipmap.adb3);
                                else
                                    v.setBackgroundResource(R.mipmap.adb4);

                                if(v.getVisibility() != View.GONE)
                                    v.setVisibility(View.GONE);

                                m_bRewardVideoAD = false;
                                vivoRewardVideoAD();
                            }
                        }
                );

        // The thread starts only after the whole layout exists, because GameRun redraws m_GRView
        // right away.
        GameRun();
    }


    //功能为随机播放点击音效
    void DjqpPlay() {
        // Plays one of the eight tap sounds at volume 0.2. nextInt(8) values 1 to 7 map to DJQP1
        // to DJQP7 and 0 maps to DJQP8, each with a one-in-eight chance.
        Random rand = new Random();
        int iRand = rand.nextInt(8);
        if (iRand == 1) {
            m_spPlay.play(m_iDJQP1, 0.2f, 0.2f, 0, 0, 1);
        } else if (iRand == 2) {
            m_spPlay.play(m_iDJQP2, 0.2f, 0.2f, 0, 0, 1);
        } else if (iRand == 3) {
            m_spPlay.play(m_iDJQP3, 0.2f, 0.2f, 0, 0, 1);
        } else if (iRand == 4) {
            m_spPlay.play(m_iDJQP4, 0.2f, 0.2f, 0, 0, 1);
        } else if (iRand == 5) {
            m_spPlay.play(m_iDJQP5, 0.2f, 0.2f, 0, 0, 1);
        } else if (iRand == 6) {
            m_spPlay.play(m_iDJQP6, 0.2f, 0.2f, 0, 0, 1);
        } else if (iRand == 7) {
            m_spPlay.play(m_iDJQP7, 0.2f, 0.2f, 0, 0, 1);
        } else {
            m_spPlay.play(m_iDJQP8, 0.2f, 0.2f, 0, 0, 1);
        }
    }


    //功能为随机播放嗖嗖的音效
    void QpzlPlay() {
        // Plays one of four sounds at volume 0.4: 1 to 3 map to QPZL1 to QPZL3 and 0 maps to
        // QPZL4.
        Random rand = new Random();
        int iRand = rand.nextInt(4);
        if (iRand == 1) {
            m_spPlay.play(m_iQPZL1, 0.4f, 0.4f, 0, 0, 1);
        } else if (iRand == 2) {
            m_spPlay.play(m_iQPZL2, 0.4f, 0.4f, 0, 0, 1);
        } else if (iRand == 3) {
            m_spPlay.play(m_iQPZL3, 0.4f, 0.4f, 0, 0, 1);
        } else {
            m_spPlay.play(m_iQPZL4, 0.4f, 0.4f, 0, 0, 1);
        }
    }


    //自动暂停，显示暂停画面
    void StopGame() {
        // Pauses a running game and shows the pause overlay. It does nothing while the victory or
        // failure overlay is up, so those are not replaced. It is called from Back, the pause
        // button, the onStop hook and the game thread's idle check, and it only sets flags and
        // calls postInvalidate, which any thread may do.
        if (m_bShowVictory || m_bShowFailure) {
            return;
        }
        m_bShowStop = true;
        m_bGameRun = false;
        m_GRView.postInvalidate();
    }


    //吐司显示广告标语
    void ADBanner() {
        // Shows one of four slogans as a toast at the top of the screen, with the yh1 image placed
        // before the text.
        Random rand = new Random();
        int iRand = rand.nextInt(4);
        Toast toast;
        if (iRand == 1) {
            toast = Toast.makeText(this, "正向看广告，发现不知道的知识！", Toast.LENGTH_SHORT);
            ImageView imgCodeProject = new ImageView(this);
            imgCodeProject.setImageResource(R.mipmap.yh1);
            // Toast.getView can return null, in which case the toast shows as plain text; the null
            // checks cover that case.
            LinearLayout toastView = (LinearLayout) toast.getView();
            if (toastView != null) toastView.setOrientation(LinearLayout.HORIZONTAL);
            if (toastView != null) toastView.addView(imgCodeProject, 0);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        } else if (iRand == 2) {
            toast = Toast.makeText(this, "反向看广告，看到不一样的内容！", Toast.LENGTH_SHORT);
            ImageView imgCodeProject = new ImageView(this);
            imgCodeProject.setImageResource(R.mipmap.yh1);
            LinearLayout toastView = (LinearLayout) toast.getView();
            if (toastView != null) toastView.setOrientation(LinearLayout.HORIZONTAL);
            if (toastView != null) toastView.addView(imgCodeProject, 0);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        } else if (iRand == 3) {
            toast = Toast.makeText(this, "侧向看广告，体验不一样的乐趣！", Toast.LENGTH_SHORT);
            ImageView imgCodeProject = new ImageView(this);
            imgCodeProject.setImageResource(R.mipmap.yh1);
            LinearLayout toastView = (LinearLayout) toast.getView();
            if (toastView != null) toastView.setOrientation(LinearLayout.HORIZONTAL);
            toast.setGravity(Gravity.TOP, 0, 0);
            if (toastView != null) toastView.addView(imgCodeProject, 0);
            toast.show();

        } else {
            toast = Toast.makeText(this, "广告即内容，发现不一样的生活！", Toast.LENGTH_SHORT);
            ImageView imgCodeProject = new ImageView(this);
            imgCodeProject.setImageResource(R.mipmap.yh1);
            LinearLayout toastView = (LinearLayout) toast.getView();
            if (toastView != null) toastView.setOrientation(LinearLayout.HORIZONTAL);
            if (toastView != null) toastView.addView(imgCodeProject, 0);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }
    }


    //游戏线程
    void GameRun() {
        // Starts the game loop on a new thread. Each tick takes one tap from the field, updates
        // the combo, star and miss counters, advances the field, checks for a win or a loss,
        // redraws if needed and sleeps 14 to 25 ms. The loop ends when m_bGameRun goes false.
        m_ths = new Thread(new Runnable() {
            @Override
            public void run() {
                while (m_bGameRun) {
                    //得到点击
                    char cTakeClick = m_jlBackdrop.TakeClick();
                    // Any result other than '!' is handled. Lowercase 's', 'f' and 'y' count as
                    // hits; everything else, including ' ' and uppercase 'S', 'F' and 'Y', goes to
                    // the else branch.
                    if (cTakeClick != '!') {
                        if (cTakeClick == 's' || cTakeClick == 'f' || cTakeClick == 'y') {
                            m_iClickFruitFormNo++;
                            // Hits count up to a fifth of the target. Reaching it earns a star
                            // (capped at 5), and the next hit restarts the count at 1. For
                            // example, a target of 20 gives a threshold of 4: hits 1 to 3 count
                            // up, hit 4 adds a star and hit 5 sets the count to 1.
                            if (m_iClickFruitFormNo == m_iVictoryNo / 5) {
                                //这里增加星级
                                m_iGrade++;
                                if (m_iGrade > 5){
                                    m_iGrade=5;
                                }
                            } else if (m_iClickFruitFormNo > m_iVictoryNo / 5) {
                                // When the count restarts, the drawn stars catch up with the
                                // earned grade, which the display may have held back while the big
                                // star showed.
                                m_iClickFruitFormNo = 1;
                                m_iGradeDraw = m_iGrade;
                            }
                            // Every hit restarts the display timer at 0, so GameRunView shows the
                            // big number or star for up to m_iBigTime ticks.
                            m_iClickFruitFormTime=0;
                            //播放音效
                            DjqpPlay();
                        }
                        else {
                            // A ' ' with the count at or past the threshold plays the combo sound
                            // and asks for a redraw; below the threshold it changes nothing here.
                            if(cTakeClick ==' '){
                                if(m_iClickFruitFormNo >= m_iVictoryNo / 5){
                                    m_spPlay.play(m_iLJ10, 0.3f, 0.3f, 0, 0, 1);
                                    m_jlBackdrop.m_bRefreshDraw = true;
                                }
                            }
                            // A wrong tap costs one miss and clears the combo count, with the
                            // error sound.
                            if (cTakeClick == 'S' || cTakeClick == 'F' || cTakeClick == 'Y') {//点错
                                m_iNotClickFruitFormNo--;
                                m_iClickFruitFormNo=0;
                                m_spPlay.play(m_iDJCW, 0.4f, 0.4f, 0, 0, 1);
                            }
                            // After any non-hit result, while misses remain, the display timer
                            // jumps to m_iBigTime, ending any big-number display. At zero misses
                            // it is left as it is for the failure countdown below.
                            if (m_iNotClickFruitFormNo > 0) {
                                m_iClickFruitFormTime=m_iBigTime;
                            }
                            m_iGradeDraw=m_iGrade;//画星，同步真实星级至画面
                        }
                    }
                    // Counts the display timer up to m_iBigTime. If it reaches the limit while the
                    // count is exactly at the threshold, the star display ends: the drawn stars
                    // catch up and the combo sound plays.
                    if(m_iClickFruitFormTime <m_iBigTime) {
                        m_iClickFruitFormTime++;
                        if (m_iClickFruitFormNo == m_iVictoryNo / 5 && m_iClickFruitFormTime == m_iBigTime) {
                            m_iGradeDraw=m_iGrade;
                            m_spPlay.play(m_iLJ10, 0.4f, 0.4f, 0, 0, 1);
                            m_jlBackdrop.m_bRefreshDraw = true;
                        }
                    }
                    // Normal play: Run advances the field each tick, and a true result plays one
                    // of the QPZL sounds.
                    if (m_iNotClickFruitFormNo > 0) {
                        if (m_jlBackdrop.Run()){
                            QpzlPlay();
                        }
                        // The win is saved before the victory overlay appears: tg receives the
                        // next level number, so the menu's start button resumes there.
                        if (m_jlBackdrop.m_iFruitNo <=0) {//果已清完，保存下一关关卡号
                            File filesPath = new File(getApplicationContext().getFilesDir().getAbsolutePath());
                            if (!filesPath.exists()) {
                                filesPath.mkdir();
                            }
                            File file = new File( getApplicationContext().getFilesDir().getAbsolutePath() + "/tg");
                            try {
                                FileOutputStream fos = new FileOutputStream(file);
                                fos.write(IntToByte(m_iCheckpointNo + 1), 0, 4);
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // The thread waits 600 ms before the victory sound and the overlay.
                            SystemClock.sleep(600);
                            m_spPlay.play(m_iVictory, 0.4f, 0.4f, 0, 0, 1);
                            m_bGameRun = false;
                            m_bShowVictory = true;
                            // The ads are loaded from this background thread, and their listeners
                            // show them when they are ready.
                            vivoBannerAD();//展示banner广告
                            vivoInterstitialAD();//展示插屏广告
                        }
                    }else {
                        // Once the misses are used up, the increment above adds one per tick and
                        // the two decrements here take away two. Below m_iBigTime that is a net
                        // loss of one per tick. Starting from 39, failure is reached after about
                        // 90 ticks, which is about 2.25 s at 25 ms per tick.
                        if (m_iClickFruitFormTime < m_iBigTime) {//失败倒计时
                            if(m_jlBackdrop.Run()){
                                QpzlPlay();
                            }
                            if(m_iClickFruitFormTime <= -50){
                                m_spPlay.play(m_iFailure, 1f, 1f, 0, 0, 1);
                                m_bGameRun = false;
                                m_bShowFailure = true;
                                vivoBannerAD();
                                vivoInterstitialAD();
                            }
                        }
                        m_iClickFruitFormTime--;
                        m_iClickFruitFormTime--;
                    }
                    // 时间间隔：有刷新（需要绘画时）根据总数为12~25毫秒，无刷新（不需要绘画时）为25毫秒
                    if (m_jlBackdrop.m_bRefreshDraw || !m_bGameRun) {
                        // Sleep time depends on whether a redraw is needed and on m_iBornTotal.
                        // With a redraw, 12 or fewer gives 14 ms, up to 18 gives 18 ms, and more
                        // gives 25 ms; without one it is 25 ms. The 7200-tick idle limit is
                        // therefore about 3 minutes at 25 ms and about 100 s at 14 ms.
                        m_GRView.postInvalidate();
                        if (m_jlBackdrop.m_iBornTotal <= 12) {
                            SystemClock.sleep(14);
                        } else {
                            if (m_jlBackdrop.m_iBornTotal <= 18) {
                                SystemClock.sleep(18);
                            } else {
                                SystemClock.sleep(25);
                            }
                        }
                    } else {
                        SystemClock.sleep(25);
                    }
                    m_iStopTime++;
                    if (m_iStopTime > 3600 * 2) {
                        StopGame();
                    }
                }
                // Runs once the loop has ended, still on this thread: music pauses and m_ths is
                // cleared.
                BgmPause();
                m_ths = null;
            }
        });
        // postInvalidate right after start draws the running state at once, and BgmStart resumes
        // the chosen track if music is on.
        m_ths.start();
        m_GRView.postInvalidate();
        BgmStart();//开始背景音乐
    }


    /**
     * Opens the form editor on a new layout for each visit, while the edited form in m_jlEditFruit
     * survives between visits. Taps insert, select or delete units and drags move the selection.
     * The buttons create, open, save and delete forms under files/sx and set the form type, the
     * unit size and the core of the selected unit.
     */
    void InitEditFruit() {
        setContentView(m_flEditFruit = new FrameLayout(this));

        // The editor object is created only on the first visit, with the unit size and the screen
        // centre as its origin.
        if (m_jlEditFruit == null) {
            m_jlEditFruit = new JLEditFruit();
            m_jlEditFruit.InitEditFruit(m_iUnitDiameterSize);
            m_jlEditFruit.SetCenter(m_iScreenWidth, m_iScreenHeight);
        }

        // Draws the cached background and then every unit of the edited form. It also keeps the
        // last touch point, which the listener uses for drag deltas.
        class EditFruitView extends View {

            float m_fTouchX;
            float m_fTouchY;

            Bitmap bmBackgroundEditFruit = null;


            public EditFruitView(Context context) {
                super(context);
                m_fTouchX = 0;
                m_fTouchY = 0;
            }

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);

                // The yxbj1 background is cropped to the screen's aspect around the image centre
                // in both directions, then cached.
                if (bmBackgroundEditFruit == null) {
                    Bitmap bmBackground = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj1);

                    int iWidthOfImg = bmBackground.getWidth();
                    int iHeightOfImg = bmBackground.getHeight();

                    Rect rectDstBitmap = new Rect(0, 0, m_iScreenWidth, m_iScreenHeight);

                    double dbratioBackground = (double) m_iScreenWidth / (double) m_iScreenHeight;
                    double dbratioImg = (double) iWidthOfImg / (double) iHeightOfImg;
                    Rect rectSrcBitmap;
                    if (dbratioBackground > dbratioImg) {
                        rectSrcBitmap = new Rect(0, (iHeightOfImg - m_iScreenHeight * iWidthOfImg / m_iScreenWidth) / 2, iWidthOfImg, m_iScreenHeight * iWidthOfImg / m_iScreenWidth + (iHeightOfImg - m_iScreenHeight * iWidthOfImg / m_iScreenWidth) / 2);
                    } else if ((double) m_iScreenWidth / (double) m_iScreenHeight < dbratioImg) {
                        rectSrcBitmap = new Rect((iWidthOfImg - m_iScreenWidth * iHeightOfImg / m_iScreenHeight) / 2, 0, m_iScreenWidth * iHeightOfImg / m_iScreenHeight + (iWidthOfImg - m_iScreenWidth * iHeightOfImg / m_iScreenHeight) / 2, iHeightOfImg);
                    } else {
                        rectSrcBitmap = new Rect(0, 0, iWidthOfImg, iHeightOfImg);
                    }

                    bmBackgroundEditFruit = Bitmap.createBitmap(m_iScreenWidth, m_iScreenHeight, Bitmap.Config.ARGB_8888);
                    Canvas temp = new Canvas(bmBackgroundEditFruit);
                    temp.drawBitmap(bmBackground, rectSrcBitmap, rectDstBitmap, new Paint());
                }

                canvas.drawBitmap(bmBackgroundEditFruit, 0, 0, new Paint());


                Paint paintBitmap = new Paint();
                Bitmap bmYpl, bmYpb, bmKsl, bmKfl, bmKyl;
                // These five bitmaps are decoded on every draw, including each frame of a drag.
                bmYpl = BitmapFactory.decodeResource(getResources(), R.mipmap.ypl);
                bmYpb = BitmapFactory.decodeResource(getResources(), R.mipmap.ypb);
                bmKsl = BitmapFactory.decodeResource(getResources(), R.mipmap.ksl);
                bmKfl = BitmapFactory.decodeResource(getResources(), R.mipmap.kfl);
                bmKyl = BitmapFactory.decodeResource(getResources(), R.mipmap.kyl);

                // Walks the form's linked unit list from m_slBegin through next.
                SLFruitUnitList slDraw = m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin;
                while (slDraw != null) {
                    Rect rectSrcFruitunit = new Rect(0, 0, bmKsl.getWidth(), bmKsl.getHeight());

                    int iStartX, iStartY, iFruitunitSize;

                    iStartX = slDraw.iStartX;
                    iStartY = slDraw.iStartY;
                    // The drawn box is the unit diameter plus 20/220 of it, halved into a radius
                    // around the unit centre. For example, a diameter of 108 gives 108 + 9 = 117
                    // and a radius of 58.
                    iFruitunitSize = slDraw.iDiameter + slDraw.iDiameter * (20) / (220);
                    iFruitunitSize /= 2;
                    Rect rectDstFruitunit = new Rect(iStartX - iFruitunitSize, iStartY - iFruitunitSize, iStartX + iFruitunitSize, iStartY + iFruitunitSize);

                    // Names are compared by reference. This matches because every name set in this
                    // class is one of the literals "s", "f" or "y", and Java interns string
                    // literals.
                    if (slDraw.strName == "s") {
                        canvas.drawBitmap(bmKsl, rectSrcFruitunit, rectDstFruitunit, paintBitmap);
                    } else if (slDraw.strName == "f") {
                        canvas.drawBitmap(bmKfl, rectSrcFruitunit, rectDstFruitunit, paintBitmap);
                    } else if (slDraw.strName == "y") {
                        canvas.drawBitmap(bmKyl, rectSrcFruitunit, rectDstFruitunit, paintBitmap);
                    }

                    // The core overlay goes on top of the box: ypb for core 0, ypl for core 1 and
                    // nothing for other values.
                    if (slDraw.iCore == 0) {
                        canvas.drawBitmap(bmYpb, rectSrcFruitunit, rectDstFruitunit, paintBitmap);
                    } else if (slDraw.iCore == 1) {
                        canvas.drawBitmap(bmYpl, rectSrcFruitunit, rectDstFruitunit, paintBitmap);
                    }

                    slDraw = slDraw.next;
                }

            }

        }

        EditFruitView edfView = new EditFruitView(this);
        m_flEditFruit.addView(edfView);


        // ACTION_DOWN hands the point to the editor, which decides between inserting, selecting
        // and deleting, then refreshes the buttons. ACTION_MOVE moves by the change since the
        // previous event, so the steps add up to the whole drag.
        edfView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int iAction = event.getAction();

                if (iAction == MotionEvent.ACTION_DOWN) {
                    edfView.m_fTouchX = event.getX();
                    edfView.m_fTouchY = event.getY();

                    m_jlEditFruit.InsertOrSelectOrDeleteFruit((int) edfView.m_fTouchX, (int) edfView.m_fTouchY);
                    OrderEditFruit();
                } else if (iAction == MotionEvent.ACTION_MOVE) {
                    int iXOffset = (int) event.getX() - (int) edfView.m_fTouchX;
                    int iYOffset = (int) event.getY() - (int) edfView.m_fTouchY;
                    edfView.m_fTouchX = event.getX();
                    edfView.m_fTouchY = event.getY();

                    m_jlEditFruit.MoveFruit(iXOffset, iYOffset);
                }

                edfView.invalidate();
                return true;
            }
        });


        ImageButton ibtBack = new ImageButton(this);
        FrameLayout.LayoutParams lpBack = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top bar holds five square buttons a fifteenth of the height wide, side by side from
        // the left edge; each is 156 px on a 2340 px screen.
        int iLengthBt = m_iScreenHeight / 15;
        int iWidthX = m_iScreenWidth / 4;
        lpBack.setMargins(0, 0, 0, 0);
        lpBack.width = iLengthBt;
        lpBack.height = iLengthBt;
        ibtBack.setLayoutParams(lpBack);
        ibtBack.setImageResource(R.mipmap.bth);
        ibtBack.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ibtBack.setBackgroundResource(0);
        ibtBack.setAdjustViewBounds(false);
        m_flEditFruit.addView(ibtBack);
        // Back shows the kept menu layout, building one only if none exists yet.
        ibtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_flMainInterface == null) {
                    InitMainInterface();
                } else {
                    setContentView(m_flMainInterface);
                }
            }
        });

        ImageButton ibtNew = new ImageButton(this);
        FrameLayout.LayoutParams lpNew = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpNew.setMargins(iLengthBt, 0, 0, 0);
        lpNew.width = iLengthBt;
        lpNew.height = iLengthBt;
        ibtNew.setLayoutParams(lpNew);
        ibtNew.setImageResource(R.mipmap.btj);
        ibtNew.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ibtNew.setBackgroundResource(0);
        ibtNew.setAdjustViewBounds(false);
        m_flEditFruit.addView(ibtNew);
        // New replaces the editor object with a fresh one, clearing the old form reference first.
        ibtNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_jlEditFruit == null) {
                    m_jlEditFruit = new JLEditFruit();
                    m_jlEditFruit.InitEditFruit(m_iUnitDiameterSize);
                    m_jlEditFruit.SetCenter(m_iScreenWidth, m_iScreenHeight);
                } else {
                    m_jlEditFruit.m_jlFruit = null;
                    m_jlEditFruit = new JLEditFruit();
                    m_jlEditFruit.InitEditFruit(m_iUnitDiameterSize);
                    m_jlEditFruit.SetCenter(m_iScreenWidth, m_iScreenHeight);
                    OrderEditFruit();
                }
                edfView.invalidate();
            }
        });

        ImageButton ibtOpen = new ImageButton(this);
        FrameLayout.LayoutParams lpOpen = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpOpen.setMargins(iLengthBt * 2, 0, 0, 0);
        lpOpen.width = iLengthBt;
        lpOpen.height = iLengthBt;
        ibtOpen.setLayoutParams(lpOpen);
        ibtOpen.setImageResource(R.mipmap.btk);
        ibtOpen.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ibtOpen.setBackgroundResource(0);
        ibtOpen.setAdjustViewBounds(false);
        m_flEditFruit.addView(ibtOpen);
        // Open lists the files in files/sx and loads the chosen one. If the folder does not exist,
        // it is created and no dialog is shown.
        ibtOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File fEditFruitFolder;
                String strEditFruitFolderPath = getApplicationContext().getFilesDir().getAbsolutePath();
                fEditFruitFolder = new File(strEditFruitFolderPath + "/sx");
                if (!fEditFruitFolder.exists()) { //如果文件夹不存在
                    fEditFruitFolder.mkdir(); //创建文件夹
                } else {
                    // Only plain files are listed. Their names and paths fill the two arrays from
                    // the start in the same order, so a dialog index maps straight to a path.
                    File[] files = fEditFruitFolder.listFiles();
                    String[] filelistpath = new String[files.length];
                    String[] filelistname = new String[files.length];
                    int iFileNOTDir = 0;
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isFile()) {
                            filelistpath[iFileNOTDir] = files[i].getAbsolutePath();
                            filelistname[iFileNOTDir] = files[i].getName();
                            iFileNOTDir++;
                        }
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("打开文件");
                    builder.setItems(filelistname, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The editor is rebuilt before reading, so units from the previous
                            // form do not mix into the loaded one.
                            File fOpen = new File(filelistpath[i]);
                            if (fOpen.exists()) {
                                if (m_jlEditFruit == null) {
                                    m_jlEditFruit = new JLEditFruit();
                                    m_jlEditFruit.InitEditFruit(m_iUnitDiameterSize);
                                } else {
                                    m_jlEditFruit.m_jlFruit = null;
                                    m_jlEditFruit = new JLEditFruit();
                                    m_jlEditFruit.InitEditFruit(m_iUnitDiameterSize);
                                }

                                // Records use the same 18-byte layout as the built-in forms: a
                                // type char, then the x, y, diameter and core ints. Position and
                                // diameter are converted from hundredths of a unit to pixels; core
                                // is taken as it is.
                                try (FileInputStream inputStream = new FileInputStream(fOpen)) {

                                    int iX;
                                    int iY;
                                    int iDiameter;
                                    int iCore;
                                    byte[] bytes2 = new byte[2];
                                    inputStream.available();
                                    while (inputStream.read(bytes2) != -1) {
                                        iX = 0;
                                        iY = 0;
                                        iDiameter = 0;
                                        iCore = 0;
                                        char cName = ByteToChar(bytes2);
                                        byte[] bytes4 = new byte[4];
                                        if (inputStream.read(bytes4) != -1) {
                                            // With a unit of 108, a stored x of -50 becomes -50 x
                                            // 108 / 100 = -54 px; integer division truncates
                                            // toward zero.
                                            iX = MainActivity.ByteToInt(bytes4) * m_iUnitDiameterSize / 100;
                                        }
                                        if (inputStream.read(bytes4) != -1) {
                                            iY = MainActivity.ByteToInt(bytes4) * m_iUnitDiameterSize / 100;
                                        }
                                        if (inputStream.read(bytes4) != -1) {
                                            iDiameter = MainActivity.ByteToInt(bytes4) * m_iUnitDiameterSize / 100;
                                        }
                                        if (inputStream.read(bytes4) != -1) {
                                            iCore = MainActivity.ByteToInt(bytes4);
                                        }

                                        SLFruitUnitList slOpen = new SLFruitUnitList();
                                        if (cName == 's') {
                                            slOpen.strName = "s";
                                        } else if (cName == 'f') {
                                            slOpen.strName = "f";
                                        } else if (cName == 'y') {
                                            slOpen.strName = "y";
                                        }
                                        // Positions are offsets from the screen centre, so x = -54
                                        // on a 1080 px screen places the unit at 540 - 54 = 486.
                                        slOpen.iStartX = m_iScreenWidth / 2 + iX;
                                        slOpen.iStartY = m_iScreenHeight / 2 + iY;
                                        slOpen.iDiameter = iDiameter;
                                        slOpen.iCore = iCore;

                                        m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.insertFruit(slOpen);

                                        // The unit at offset 0,0 becomes the editor's centre unit.
                                        // If several sit there, the last one read wins.
                                        if (iX == 0 && iY == 0) {
                                            m_jlEditFruit.m_slCenter = slOpen;
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(MainActivity.this, fOpen.getName() + "打开失败！", Toast.LENGTH_SHORT).show();
                                }

                            }

                            // The form type comes from the first unit's name: s is 1, f is 2 and y
                            // is 3. The editor leaves new-or-delete mode and the buttons are
                            // refreshed; an empty file skips all of this.
                            if (m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin != null) {
                                if (m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin.strName == "s") {
                                    m_jlEditFruit.m_iFruitForm = 1;
                                } else if (m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin.strName == "f") {
                                    m_jlEditFruit.m_iFruitForm = 2;
                                } else if (m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin.strName == "y") {
                                    m_jlEditFruit.m_iFruitForm = 3;
                                }
                                m_jlEditFruit.m_bNewOrDeleteFruin = false;
                                OrderEditFruit();
                            }


                            edfView.invalidate();
                        }
                    });
                    builder.show();
                }


            }
        });


        ImageButton ibtSave = new ImageButton(this);
        FrameLayout.LayoutParams lpSave = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpSave.setMargins(iLengthBt * 3, 0, 0, 0);
        lpSave.width = iLengthBt;
        lpSave.height = iLengthBt;
        ibtSave.setLayoutParams(lpSave);
        ibtSave.setImageResource(R.mipmap.btc);
        ibtSave.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ibtSave.setBackgroundResource(0);
        ibtSave.setAdjustViewBounds(false);
        m_flEditFruit.addView(ibtSave);
        // Save asks for a name twice: once for files/sx in internal storage and once for the sx
        // folder of the external files directory, and both dialogs open on the same click. Each
        // writes only when confirmed, and an existing file is replaced only after a second dialog
        // confirms it.
        ibtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File fEditFruitFolder;
                String strEditFruitFolderPath = getApplicationContext().getFilesDir().getAbsolutePath();

                fEditFruitFolder = new File(strEditFruitFolderPath + "/sx");

                if (!fEditFruitFolder.exists()) { //如果文件夹不存在
                    fEditFruitFolder.mkdir(); //创建文件夹
                }

                final EditText editName = new EditText(MainActivity.this);

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("存储为：").setView(editName);
                //确定按钮绑定事件
                builder.setPositiveButton("存储", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        String strFilename;
                        strFilename = editName.getText().toString();

                        // The typed text is used unchanged as the file name under files/sx.
                        File fWEditFruitFile = new File(strEditFruitFolderPath + "/sx/" + strFilename);
                        if (!fWEditFruitFile.exists()) {
                            try (FileOutputStream fOut = new FileOutputStream(fWEditFruitFile)) {

                                SLFruitUnitList slSave = m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin;
                                while (slSave != null) {
                                    int iX, iY, iDiameter, iCore;
                                    // This is the inverse of Open: the pixel offset from the
                                    // centre times 100, divided by the unit. For example, x = 486
                                    // on a 1080 px screen with unit 108 gives (486 - 540) x 100 /
                                    // 108 = -50. Offsets that are not whole hundredths lose their
                                    // remainder, so 35 px saves as 32 and reopens as 34.
                                    iX = (slSave.iStartX - m_iScreenWidth / 2) * 100 / m_iUnitDiameterSize;
                                    iY = (slSave.iStartY - m_iScreenHeight / 2) * 100 / m_iUnitDiameterSize;
                                    iDiameter = slSave.iDiameter * 100 / m_iUnitDiameterSize;
                                    iCore = slSave.iCore;

                                    // Only the first char of the name is written, as two
                                    // big-endian bytes.
                                    char cName = slSave.strName.charAt(0);

                                    fOut.write(MainActivity.CharToByte(cName), 0, 2);
                                    fOut.write(MainActivity.IntToByte(iX), 0, 4);
                                    fOut.write(MainActivity.IntToByte(iY), 0, 4);
                                    fOut.write(MainActivity.IntToByte(iDiameter), 0, 4);
                                    fOut.write(MainActivity.IntToByte(iCore), 0, 4);

                                    slSave = slSave.next;
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(MainActivity.this, strFilename + "存储失败！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // An existing name asks before overwriting, and the negative button
                            // leaves the old file untouched.
                            AlertDialog.Builder builder2 = new AlertDialog.Builder(MainActivity.this);
                            builder2.setTitle("是否替换文件！").setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try (FileOutputStream fOut = new FileOutputStream(fWEditFruitFile)) {

                                        SLFruitUnitList slSave = m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin;
                                        while (slSave != null) {
                                            int iX, iY, iDiameter, iCore;
                                            iX = (slSave.iStartX - m_iScreenWidth / 2) * 100 / m_iUnitDiameterSize;
                                            iY = (slSave.iStartY - m_iScreenHeight / 2) * 100 / m_iUnitDiameterSize;
                                            iDiameter = slSave.iDiameter * 100 / m_iUnitDiameterSize;
                                            iCore = slSave.iCore;

                                            char cName = slSave.strName.charAt(0);

                                            fOut.write(MainActivity.CharToByte(cName), 0, 2);
                                            fOut.write(MainActivity.IntToByte(iX), 0, 4);
                                            fOut.write(MainActivity.IntToByte(iY), 0, 4);
                                            fOut.write(MainActivity.IntToByte(iDiameter), 0, 4);
                                            fOut.write(MainActivity.IntToByte(iCore), 0, 4);

                                            slSave = slSave.next;
                                        }

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        Toast.makeText(MainActivity.this, strFilename + "存储失败！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            }).show();
                        }

                    }
                });
                builder.show();


                // getExternalFilesDir gives the app's own folder on shared storage, which needs no
                // storage permission from API 19.
                File fWEditFruitFolder = getExternalFilesDir("sx");

                if (!fWEditFruitFolder.exists()) { //如果文件夹不存在
                    fWEditFruitFolder.mkdir(); //创建文件夹
                }

                final EditText editName2 = new EditText(MainActivity.this);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(MainActivity.this);
                builder2.setTitle("存储为（外部）：").setView(editName2);
                builder2.setPositiveButton("存储（外部）", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        String strFilename;
                        strFilename = editName2.getText().toString();

                        File fWEditFruitFile = new File(fWEditFruitFolder.getPath() + "/" + strFilename);
                        if (!fWEditFruitFile.exists()) {
                            try (FileOutputStream fOut = new FileOutputStream(fWEditFruitFile)) {

                                SLFruitUnitList slSave = m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin;
                                while (slSave != null) {
                                    int iX, iY, iDiameter, iCore;
                                    iX = (slSave.iStartX - m_iScreenWidth / 2) * 100 / m_iUnitDiameterSize;
                                    iY = (slSave.iStartY - m_iScreenHeight / 2) * 100 / m_iUnitDiameterSize;
                                    iDiameter = slSave.iDiameter * 100 / m_iUnitDiameterSize;
                                    iCore = slSave.iCore;

                                    char cName = slSave.strName.charAt(0);

                                    fOut.write(MainActivity.CharToByte(cName), 0, 2);
                                    fOut.write(MainActivity.IntToByte(iX), 0, 4);
                                    fOut.write(MainActivity.IntToByte(iY), 0, 4);
                                    fOut.write(MainActivity.IntToByte(iDiameter), 0, 4);
                                    fOut.write(MainActivity.IntToByte(iCore), 0, 4);

                                    slSave = slSave.next;
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(MainActivity.this, strFilename + "存储失败！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            AlertDialog.Builder builder2 = new AlertDialog.Builder(MainActivity.this);
                            builder2.setTitle("是否替换文件！").setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try (FileOutputStream fOut = new FileOutputStream(fWEditFruitFile)) {

                                        SLFruitUnitList slSave = m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin;
                                        while (slSave != null) {
                                            int iX, iY, iDiameter, iCore;
                                            iX = (slSave.iStartX - m_iScreenWidth / 2) * 100 / m_iUnitDiameterSize;
                                            iY = (slSave.iStartY - m_iScreenHeight / 2) * 100 / m_iUnitDiameterSize;
                                            iDiameter = slSave.iDiameter * 100 / m_iUnitDiameterSize;
                                            iCore = slSave.iCore;

                                            char cName = slSave.strName.charAt(0);

                                            fOut.write(MainActivity.CharToByte(cName), 0, 2);
                                            fOut.write(MainActivity.IntToByte(iX), 0, 4);
                                            fOut.write(MainActivity.IntToByte(iY), 0, 4);
                                            fOut.write(MainActivity.IntToByte(iDiameter), 0, 4);
                                            fOut.write(MainActivity.IntToByte(iCore), 0, 4);

                                            slSave = slSave.next;
                                        }

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        Toast.makeText(MainActivity.this, strFilename + "存储失败！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            }).show();
                        }


                    }
                });
                builder2.show();
            }
        });


        ImageButton ibtDelete = new ImageButton(this);
        FrameLayout.LayoutParams lpDelete = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpDelete.setMargins(iLengthBt * 4, 0, 0, 0);
        lpDelete.width = iLengthBt;
        lpDelete.height = iLengthBt;
        ibtDelete.setLayoutParams(lpDelete);
        ibtDelete.setImageResource(R.mipmap.bts);
        ibtDelete.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ibtDelete.setBackgroundResource(0);
        ibtDelete.setAdjustViewBounds(false);
        m_flEditFruit.addView(ibtDelete);
        // Delete lists the files in files/sx with check boxes and removes every checked one when
        // the positive button is pressed. A missing folder is only created.
        ibtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File fEditFruitFolder;
                String strEditFruitFolderPath = getApplicationContext().getFilesDir().getAbsolutePath();
                fEditFruitFolder = new File(strEditFruitFolderPath + "/sx");
                if (!fEditFruitFolder.exists()) { //如果文件夹不存在
                    fEditFruitFolder.mkdir(); //创建文件夹
                } else {
                    File[] files = fEditFruitFolder.listFiles();
                    String[] filelistpath = new String[files.length];
                    String[] filelistname = new String[files.length];
                    boolean initChoiceSets[] = new boolean[files.length];
                    int iFileNOTDir = 0;
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isFile()) {
                            filelistpath[iFileNOTDir] = files[i].getAbsolutePath();
                            filelistname[iFileNOTDir] = files[i].getName();
                            iFileNOTDir++;
                        }
                        // Every check box starts unchecked, and the listener below keeps this
                        // array in step with the dialog.
                        initChoiceSets[i] = false;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("删除文件");
                    builder.setMultiChoiceItems(filelistname, initChoiceSets, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                            if (b == true) {
                                initChoiceSets[i] = true;
                            } else {
                                initChoiceSets[i] = false;
                            }
                        }
                    });
                    builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Each checked index is deleted if its path still exists.
                            for (int j = 0; j < files.length; j++) {
                                if (initChoiceSets[j] == true) {
                                    File fOpen = new File(filelistpath[j]);
                                    if (fOpen.exists()) {
                                        fOpen.delete();
                                    }
                                }

                            }

                        }
                    });
                    builder.show();

                }


            }
        });

        // 花型
        m_ibtS = new ImageButton(this);
        FrameLayout.LayoutParams lpS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The type buttons are squares a ninth of the height, centred at a quarter, half and three
        // quarters of the width, a fifteenth of the height from the top, just under the top bar.
        iLengthBt = m_iScreenHeight / 9;
        lpS.setMargins(iWidthX - iLengthBt / 2, m_iScreenHeight / 15, 0, 0);
        lpS.width = iLengthBt;
        lpS.height = iLengthBt;
        m_ibtS.setLayoutParams(lpS);
        m_ibtS.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibtS.setBackgroundResource(0);
        m_ibtS.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibtS);
        // Choosing a type renames every unit of the form, so a form always has a single type. The
        // editor also leaves new-or-delete mode.
        m_ibtS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_jlEditFruit.m_iFruitForm = 1;

                SLFruitUnitList slS = m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin;
                while (slS != null) {
                    slS.strName = "s";
                    slS = slS.next;
                }
                edfView.invalidate();

                m_jlEditFruit.m_bNewOrDeleteFruin = false;
                OrderEditFruit();
            }
        });

        m_ibtF = new ImageButton(this);
        FrameLayout.LayoutParams lpF = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpF.setMargins(iWidthX * 2 - iLengthBt / 2, m_iScreenHeight / 15, 0, 0);
        lpF.width = iLengthBt;
        lpF.height = iLengthBt;
        m_ibtF.setLayoutParams(lpF);
        m_ibtF.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibtF.setBackgroundResource(0);
        m_ibtF.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibtF);
        m_ibtF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_jlEditFruit.m_iFruitForm = 2;

                SLFruitUnitList slS = m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin;
                while (slS != null) {
                    slS.strName = "f";
                    slS = slS.next;
                }
                edfView.invalidate();

                m_jlEditFruit.m_bNewOrDeleteFruin = false;
                OrderEditFruit();
            }
        });

        m_ibtY = new ImageButton(this);
        FrameLayout.LayoutParams lpY = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpY.setMargins(iWidthX * 3 - iLengthBt / 2, m_iScreenHeight / 15, 0, 0);
        lpY.width = iLengthBt;
        lpY.height = iLengthBt;
        m_ibtY.setLayoutParams(lpY);
        m_ibtY.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibtY.setBackgroundResource(0);
        m_ibtY.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibtY);
        m_ibtY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_jlEditFruit.m_iFruitForm = 3;

                SLFruitUnitList slS = m_jlEditFruit.m_jlFruit.m_jlFruitUnitList.m_slBegin;
                while (slS != null) {
                    slS.strName = "y";
                    slS = slS.next;
                }
                edfView.invalidate();

                m_jlEditFruit.m_bNewOrDeleteFruin = false;
                OrderEditFruit();
            }
        });

        // 底部按钮
        m_ibt50 = new ImageButton(this);
        FrameLayout.LayoutParams lp50 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The size buttons are squares an eleventh of the height, centred at one to five sixths of
        // the width, with their bottom a 36th of the height above the screen edge. On a 1080 x
        // 2340 screen they are 212 px with tops at 2340 - 65 - 212 = 2063.
        iLengthBt = m_iScreenHeight / 11;
        lp50.setMargins(m_iScreenWidth / 6 - iLengthBt / 2, m_iScreenHeight - m_iScreenHeight / 36 - m_iScreenHeight / 11, 0, 0);
        lp50.width = iLengthBt;
        lp50.height = iLengthBt;
        m_ibt50.setLayoutParams(lp50);
        m_ibt50.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibt50.setBackgroundResource(0);
        m_ibt50.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibt50);
        // A size button toggles. Pressing the size that is already active in new-or-delete mode
        // leaves that mode, and any other press enters it with this size.
        m_ibt50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_jlEditFruit.m_bNewOrDeleteFruin == true && m_jlEditFruit.m_iFruitDiameter == 50) {
                    m_jlEditFruit.m_bNewOrDeleteFruin = false;
                } else {
                    m_jlEditFruit.m_bNewOrDeleteFruin = true;
                }
                m_jlEditFruit.m_iFruitDiameter = 50;
                OrderEditFruit();
            }
        });
        m_ibt100 = new ImageButton(this);
        FrameLayout.LayoutParams lp100 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp100.setMargins(m_iScreenWidth / 6 * 2 - iLengthBt / 2, m_iScreenHeight - m_iScreenHeight / 36 - m_iScreenHeight / 11, 0, 0);
        lp100.width = iLengthBt;
        lp100.height = iLengthBt;
        m_ibt100.setLayoutParams(lp100);
        m_ibt100.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibt100.setBackgroundResource(0);
        m_ibt100.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibt100);
        m_ibt100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_jlEditFruit.m_bNewOrDeleteFruin == true && m_jlEditFruit.m_iFruitDiameter == 100) {
                    m_jlEditFruit.m_bNewOrDeleteFruin = false;
                } else {
                    m_jlEditFruit.m_bNewOrDeleteFruin = true;
                }
                m_jlEditFruit.m_iFruitDiameter = 100;
                OrderEditFruit();
            }
        });
        m_ibt150 = new ImageButton(this);
        FrameLayout.LayoutParams lp150 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp150.setMargins(m_iScreenWidth / 6 * 3 - iLengthBt / 2, m_iScreenHeight - m_iScreenHeight / 36 - m_iScreenHeight / 11, 0, 0);
        lp150.width = iLengthBt;
        lp150.height = iLengthBt;
        m_ibt150.setLayoutParams(lp150);
        m_ibt150.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibt150.setBackgroundResource(0);
        m_ibt150.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibt150);
        m_ibt150.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_jlEditFruit.m_bNewOrDeleteFruin == true && m_jlEditFruit.m_iFruitDiameter == 150) {
                    m_jlEditFruit.m_bNewOrDeleteFruin = false;
                } else {
                    m_jlEditFruit.m_bNewOrDeleteFruin = true;
                }
                m_jlEditFruit.m_iFruitDiameter = 150;
                OrderEditFruit();
            }
        });
        m_ibt200 = new ImageButton(this);
        FrameLayout.LayoutParams lp200 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp200.setMargins(m_iScreenWidth / 6 * 4 - iLengthBt / 2, m_iScreenHeight - m_iScreenHeight / 36 - m_iScreenHeight / 11, 0, 0);
        lp200.width = iLengthBt;
        lp200.height = iLengthBt;
        m_ibt200.setLayoutParams(lp200);
        m_ibt200.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibt200.setBackgroundResource(0);
        m_ibt200.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibt200);
        m_ibt200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_jlEditFruit.m_bNewOrDeleteFruin == true && m_jlEditFruit.m_iFruitDiameter == 200) {
                    m_jlEditFruit.m_bNewOrDeleteFruin = false;
                } else {
                    m_jlEditFruit.m_bNewOrDeleteFruin = true;
                }
                m_jlEditFruit.m_iFruitDiameter = 200;
                OrderEditFruit();
            }
        });
        m_ibtDelete = new ImageButton(this);
        FrameLayout.LayoutParams lpDelete1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpDelete1.setMargins(m_iScreenWidth / 6 * 5 - iLengthBt / 2, m_iScreenHeight - m_iScreenHeight / 36 - m_iScreenHeight / 11, 0, 0);
        lpDelete1.width = iLengthBt;
        lpDelete1.height = iLengthBt;
        m_ibtDelete.setLayoutParams(lpDelete1);
        m_ibtDelete.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibtDelete.setBackgroundResource(0);
        m_ibtDelete.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibtDelete);
        // Size 0 is the delete choice and follows the same toggle rule.
        m_ibtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_jlEditFruit.m_bNewOrDeleteFruin == true && m_jlEditFruit.m_iFruitDiameter == 0) {
                    m_jlEditFruit.m_bNewOrDeleteFruin = false;
                } else {
                    m_jlEditFruit.m_bNewOrDeleteFruin = true;
                }
                m_jlEditFruit.m_iFruitDiameter = 0;
                OrderEditFruit();
            }
        });

        // 艺色
        m_ibtCore = new ImageButton(this);
        FrameLayout.LayoutParams lpCore = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The core buttons are squares a tenth of the height, centred at a third and two thirds of
        // the width, stacked just above the size row.
        iLengthBt = m_iScreenHeight / 10;
        lpCore.setMargins(m_iScreenWidth / 3 - iLengthBt / 2, m_iScreenHeight - m_iScreenHeight / 36 - m_iScreenHeight / 11 - m_iScreenHeight / 10, 0, 0);
        lpCore.width = iLengthBt;
        lpCore.height = iLengthBt;
        m_ibtCore.setLayoutParams(lpCore);
        m_ibtCore.setImageResource(R.mipmap.btl);
        m_ibtCore.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibtCore.setBackgroundResource(0);
        m_ibtCore.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibtCore);
        m_ibtCore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the selected unit's core to 1; with nothing selected, the click does
                // nothing.
                if (m_jlEditFruit.m_slNow != null) {
                    m_jlEditFruit.m_slNow.iCore = 1;
                    edfView.invalidate();
                }
            }
        });
        m_ibtCommon = new ImageButton(this);
        FrameLayout.LayoutParams lpCommon = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpCommon.setMargins(m_iScreenWidth / 3 * 2 - iLengthBt / 2, m_iScreenHeight - m_iScreenHeight / 36 - m_iScreenHeight / 11 - m_iScreenHeight / 10, 0, 0);
        lpCommon.width = iLengthBt;
        lpCommon.height = iLengthBt;
        m_ibtCommon.setLayoutParams(lpCommon);
        m_ibtCommon.setImageResource(R.mipmap.btb);
        m_ibtCommon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_ibtCommon.setBackgroundResource(0);
        m_ibtCommon.setAdjustViewBounds(false);
        m_flEditFruit.addView(m_ibtCommon);
        m_ibtCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_jlEditFruit.m_slNow != null) {
                    m_jlEditFruit.m_slNow.iCore = 0;
                    edfView.invalidate();
                }
            }
        });

        // The initial button images are set only once all the buttons exist, because
        // OrderEditFruit touches every one of them.
        OrderEditFruit();
    }


//编辑界面
	void InitEditCheckpoint()
	{
		// Opens the level editor on a new layout for each visit; the edited level in
		// m_jlEditCheckpoint survives between visits. Positions live on a grid of half-unit cells
		// counted from the bottom-left. Taps place or remove units or set the model, the top
		// buttons create, open, save and delete levels under files/gk, and the other two rows pick
		// the model type and the core for new units.
		m_flEditCheckpoint = new FrameLayout(this);
		setContentView(m_flEditCheckpoint);
		if(m_jlEditCheckpoint == null)
		{
			m_jlEditCheckpoint = new JLEditCheckpoint();
			m_jlEditCheckpoint.InitEditCheckpoint(m_iScreenWidth, m_iScreenHeight, m_iUnitDiameterSize);
		}

		//View
		class EditCheckpointView extends View
		{
			/**
			 * The touch start point, and whether the current touch still counts as a tap; moving
			 * more than 10 px clears that.
			 */
			float m_fTouchX = 0;
			float m_fTouchY = 0;
			boolean m_bTouchDown = false;

			Bitmap bmGameRunBackgroundDrop = null;
			Bitmap bmGameRunBackgroundBounce = null;
			Bitmap bmGameRunBackgroundCentripetal = null;


			/**
			 * The three unit images are decoded once, when the view is built, and shared by model
			 * and unit drawing.
			 */
			Bitmap bitNs = BitmapFactory.decodeResource(getResources(), R.mipmap.btnsl);
			Bitmap bitBz = BitmapFactory.decodeResource(getResources(), R.mipmap.btbzl);
			Bitmap bitDl = BitmapFactory.decodeResource(getResources(), R.mipmap.btdll);

			public EditCheckpointView(Context context)
			{
				super(context);
			}
			@Override
			protected  void onDraw(Canvas canvas)
			{
				super.onDraw(canvas);

				//背景
				if(m_jlEditCheckpoint.m_iModel == 0)
				{
					// Each model type has its own cached background: 0 and 1 use yxbj1 and 2 uses
					// yxbj2, each cropped to the screen's aspect around the image centre.
					if(bmGameRunBackgroundDrop == null)
					{
						Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj1);
						int iWidth = bmp.getWidth();
						int iHeight = bmp.getHeight();

						Rect rectDst = new Rect(0, 0, m_iScreenWidth, m_iScreenHeight);
						Rect rectSrc;
						if((double)m_iScreenWidth / m_iScreenHeight > (double)iWidth / iHeight)
						{
							rectSrc = new Rect(0,
									(iHeight - m_iScreenHeight * iWidth / m_iScreenWidth) / 2,
									iWidth,
									m_iScreenHeight * iWidth / m_iScreenWidth + (iHeight - m_iScreenHeight * iWidth / m_iScreenWidth) / 2);
						}
						else if((double)m_iScreenWidth / m_iScreenHeight < (double)iWidth / iHeight)
						{
							rectSrc = new Rect(
									(iWidth - m_iScreenWidth * iHeight / m_iScreenHeight) / 2,
									0,
									m_iScreenWidth * iHeight / m_iScreenHeight + (iWidth - m_iScreenWidth * iHeight / m_iScreenHeight) / 2,
									iHeight);
						}
						else
						{
							rectSrc = new Rect(
									0,
									0,
									iWidth,
									iHeight);
						}
						bmGameRunBackgroundDrop = Bitmap.createBitmap(m_iScreenWidth, m_iScreenHeight, Bitmap.Config.ARGB_8888);
						Canvas cas = new Canvas(bmGameRunBackgroundDrop);
						cas.drawBitmap(bmp, rectSrc, rectDst, new Paint());
					}

					canvas.drawBitmap(bmGameRunBackgroundDrop, 0, 0, new Paint());
				}
				else if(m_jlEditCheckpoint.m_iModel == 1)
				{
					if(bmGameRunBackgroundBounce == null)
					{
						Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj1);
						int iWidth = bmp.getWidth();
						int iHeight = bmp.getHeight();

						Rect rectDst = new Rect(0, 0, m_iScreenWidth, m_iScreenHeight);
						Rect rectSrc;
						if((double)m_iScreenWidth / m_iScreenHeight > (double)iWidth / iHeight)
						{
							rectSrc = new Rect(0,
									(iHeight - m_iScreenHeight * iWidth / m_iScreenWidth) / 2,
									iWidth,
									m_iScreenHeight * iWidth / m_iScreenWidth + (iHeight - m_iScreenHeight * iWidth / m_iScreenWidth) / 2);
						}
						else if((double)m_iScreenWidth / m_iScreenHeight < (double)iWidth / iHeight)
						{
							rectSrc = new Rect(
									(iWidth - m_iScreenWidth * iHeight / m_iScreenHeight) / 2,
									0,
									m_iScreenWidth * iHeight / m_iScreenHeight + (iWidth - m_iScreenWidth * iHeight / m_iScreenHeight) / 2,
									iHeight);
						}
						else
						{
							rectSrc = new Rect(
									0,
									0,
									iWidth,
									iHeight);
						}
						bmGameRunBackgroundBounce = Bitmap.createBitmap(m_iScreenWidth, m_iScreenHeight, Bitmap.Config.ARGB_8888);
						Canvas cas = new Canvas(bmGameRunBackgroundBounce);
						cas.drawBitmap(bmp, rectSrc, rectDst, new Paint());
					}

					canvas.drawBitmap(bmGameRunBackgroundBounce, 0, 0, new Paint());
				}
				else if(m_jlEditCheckpoint.m_iModel == 2)
				{
					if(bmGameRunBackgroundCentripetal == null)
					{
						Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj2);
						int iWidth = bmp.getWidth();
						int iHeight = bmp.getHeight();

						Rect rectDst = new Rect(0, 0, m_iScreenWidth, m_iScreenHeight);
						Rect rectSrc;
						if((double)m_iScreenWidth / m_iScreenHeight > (double)iWidth / iHeight)
						{
							rectSrc = new Rect(0,
									(iHeight - m_iScreenHeight * iWidth / m_iScreenWidth) / 2,
									iWidth,
									m_iScreenHeight * iWidth / m_iScreenWidth + (iHeight - m_iScreenHeight * iWidth / m_iScreenWidth) / 2);
						}
						else if((double)m_iScreenWidth / m_iScreenHeight < (double)iWidth / iHeight)
						{
							rectSrc = new Rect(
									(iWidth - m_iScreenWidth * iHeight / m_iScreenHeight) / 2,
									0,
									m_iScreenWidth * iHeight / m_iScreenHeight + (iWidth - m_iScreenWidth * iHeight / m_iScreenHeight) / 2,
									iHeight);
						}
						else
						{
							rectSrc = new Rect(
									0,
									0,
									iWidth,
									iHeight);
						}
						bmGameRunBackgroundCentripetal = Bitmap.createBitmap(m_iScreenWidth, m_iScreenHeight, Bitmap.Config.ARGB_8888);
						Canvas cas = new Canvas(bmGameRunBackgroundCentripetal);
						cas.drawBitmap(bmp, rectSrc, rectDst, new Paint());
					}

					canvas.drawBitmap(bmGameRunBackgroundCentripetal, 0, 0, new Paint());
				}

				//网格线
				int iScreenXCount = m_iScreenWidth / (m_iUnitDiameterSize / 2);
				// A grid cell is half a unit. On a 1080 x 2340 screen with a 108 px unit the cell
				// is 54 px, giving 1080 / 54 = 20 vertical lines and 2340 / 54 = 43 horizontal
				// ones.
				int iScreenYCount = m_iScreenHeight / (m_iUnitDiameterSize / 2);

				Paint pZs = new Paint();
				pZs.setARGB(225, 0, 0, 0);

				Paint pLs = new Paint();
				pLs.setARGB(225, 0, 225, 0);

				Paint pHs = new Paint();
				pHs.setARGB(225, 225, 0, 0);
				for(int i = 0; i < iScreenXCount; ++i)
				{
					canvas.drawLine((m_iUnitDiameterSize / 2) * i, 0, (m_iUnitDiameterSize / 2) * i, m_iScreenHeight, pZs);
				}
				// Horizontal lines are numbered up from the bottom edge: rows 0 to 20 are green,
				// 21 to 40 red and the rest black. The green and red bands are exactly the rows
				// that Save writes to the x and s files.
				for(int i = 0; i < iScreenYCount; ++i)
				{
					if(i >= 0 && i <= 20)
					{
						canvas.drawLine(0, m_iScreenHeight - (m_iUnitDiameterSize / 2) * i, m_iScreenWidth, m_iScreenHeight - (m_iUnitDiameterSize / 2) * i, pLs);
					}
					else if(i > 20 && i <= 40)
					{
						canvas.drawLine(0, m_iScreenHeight - (m_iUnitDiameterSize / 2) * i, m_iScreenWidth, m_iScreenHeight - (m_iUnitDiameterSize / 2) * i, pHs);
					}
					else
					{
						canvas.drawLine(0, m_iScreenHeight - (m_iUnitDiameterSize / 2) * i, m_iScreenWidth, m_iScreenHeight - (m_iUnitDiameterSize / 2) * i, pZs);
					}
				}

				Paint bitP = new Paint();
				Rect rectSrc = new Rect(0, 0, bitNs.getWidth(), bitNs.getHeight());
				//模型
				if(m_jlEditCheckpoint.m_slModle != null)
				{
					// Grid to pixels: x = column x cell + unit / 4 and y = height - (row x cell +
					// unit / 4), the centre of the cell counted from the bottom. For example,
					// column 3, row 10 and a 108 px unit give x = 162 + 27 = 189 and y = 2340 -
					// 567 = 1773.
					int iStartX = m_jlEditCheckpoint.m_slModle.iStartX * (m_iUnitDiameterSize / 2) + m_iUnitDiameterSize / 4;
					int iStartY = m_iScreenHeight - (m_jlEditCheckpoint.m_slModle.iStartY * (m_iUnitDiameterSize / 2) + m_iUnitDiameterSize / 4);
					int iDiameter = m_jlEditCheckpoint.m_slModle.iDiameter + m_jlEditCheckpoint.m_slModle.iDiameter * 20 / 220;

					int iDrawRadius = (iDiameter) / 2;
					Rect rectDst = new Rect(iStartX - iDrawRadius, iStartY - iDrawRadius, iStartX + iDrawRadius, iStartY + iDrawRadius);
					// Outside set-model mode, drawing also writes the model type back from the
					// model unit's core: core 2 gives type 0, 3 gives 1 and 4 gives 2. The
					// background then follows the loaded or placed model.
					if(m_jlEditCheckpoint.m_slModle.iCore == 2)
					{
						canvas.drawBitmap(bitNs, rectSrc, rectDst, bitP);
						if(!m_jlEditCheckpoint.m_bSetModle)
						{
							m_jlEditCheckpoint.m_iModel = 0;
						}
					}
					else if(m_jlEditCheckpoint.m_slModle.iCore == 3)
					{
						canvas.drawBitmap(bitBz, rectSrc, rectDst, bitP);
						if(!m_jlEditCheckpoint.m_bSetModle)
						{
							m_jlEditCheckpoint.m_iModel = 1;
						}
					}
					else if(m_jlEditCheckpoint.m_slModle.iCore == 4)
					{
						canvas.drawBitmap(bitDl, rectSrc, rectDst, bitP);
						if(!m_jlEditCheckpoint.m_bSetModle)
						{
							m_jlEditCheckpoint.m_iModel = 2;
						}
					}
				}
				else
				{
					// With no model unit, the model type falls back to 0.
					if(!m_jlEditCheckpoint.m_bSetModle)
					{
						m_jlEditCheckpoint.m_iModel = 0;
					}
				}

				//画关卡内水果
				SLFruitUnitList fruitUnitList2 = m_jlEditCheckpoint.m_jlCheckpointFruit.m_jlFruitUnitList.m_slBegin;

				// Level units are drawn like the model, with the image chosen by core 2, 3 or 4;
				// units with any other core are not drawn.
				while(null != fruitUnitList2)
				{
					int iStartX = fruitUnitList2.iStartX * (m_iUnitDiameterSize / 2) + m_iUnitDiameterSize / 4;
					int iStartY = m_iScreenHeight - (fruitUnitList2.iStartY * (m_iUnitDiameterSize / 2) + m_iUnitDiameterSize / 4);
					int iDiameter = fruitUnitList2.iDiameter + (fruitUnitList2.iDiameter * 20 / 220);

					int iDrawRadius = (iDiameter) / 2;
					Rect rectDst = new Rect(iStartX - iDrawRadius, iStartY - iDrawRadius, iStartX + iDrawRadius, iStartY + iDrawRadius);
					if(fruitUnitList2.iCore == 2)
					{
						canvas.drawBitmap(bitNs, rectSrc, rectDst, bitP);
					}
					else if(fruitUnitList2.iCore == 3)
					{
						canvas.drawBitmap(bitBz, rectSrc, rectDst, bitP);
					}
					else if(fruitUnitList2.iCore == 4)
					{
						canvas.drawBitmap(bitDl, rectSrc, rectDst, bitP);
					}
					fruitUnitList2 = fruitUnitList2.next;
				}
			}
		}

		final EditCheckpointView edfView = new EditCheckpointView(this);
		m_flEditCheckpoint.addView(edfView);
		// A press hides all twelve buttons so they do not cover the grid. A release within 10 px
		// of the press on both axes counts as a tap and is sent, in screen pixels, to SetModle in
		// set-model mode or to NewOrDeleteCheckpointFruit otherwise.
		edfView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				int iaction= event.getAction();
				if(iaction == MotionEvent.ACTION_DOWN)
				{
					edfView.m_fTouchX = event.getX();
					edfView.m_fTouchY = event.getY();
					edfView.m_bTouchDown = true;
					m_ibtReturnMainInterface.setVisibility(View.GONE);
					m_ibtNewCheckpoint.setVisibility(View.GONE);
					m_ibtOpenCheckpoint.setVisibility(View.GONE);
					m_ibtSaveCheckpoint.setVisibility(View.GONE);
					m_ibtDeleteCheckpoint.setVisibility(View.GONE);
					m_ibtD.setVisibility(View.GONE);
					m_ibtB.setVisibility(View.GONE);
					m_ibtC.setVisibility(View.GONE);
					m_ibtNs.setVisibility(View.GONE);
					m_ibtDl.setVisibility(View.GONE);
					m_ibtBz.setVisibility(View.GONE);
					m_ibtDeleteNs.setVisibility(View.GONE);
					OrderEditCheckpointButton();
				}
				else if(iaction == MotionEvent.ACTION_UP)
				{
					// The tap test uses the release point minus the press point. A move past 10 px
					// earlier in the touch already cleared m_bTouchDown, so a drag that returns
					// near its start is not a tap.
					if(edfView.m_bTouchDown)
					{
						int iKx = (int) event.getX() - (int) edfView.m_fTouchX;
						int iKy = (int) event.getY() - (int) edfView.m_fTouchY;
						if(iKx < 10 && iKx > -10 && iKy < 10 && iKy > -10)
						{
							//修改模型
							if(m_jlEditCheckpoint.m_bSetModle)
							{
								m_jlEditCheckpoint.SetModle((int) event.getX(), (int) event.getY());
							}
							//新建或删除水果
							else
							{
								m_jlEditCheckpoint.NewOrDeleteCheckpointFruit((int) event.getX(), (int) event.getY());
							}
						}
					}
				}
				else if (iaction == MotionEvent.ACTION_MOVE)
				{
					if(edfView.m_bTouchDown)
					{
						int iKx = (int) event.getX() - (int) edfView.m_fTouchX;
						int iKy = (int) event.getY() - (int) edfView.m_fTouchY;
						if(iKx > 10 || iKx < -10 || iKy > 10 || iKy < -10)
						{
							edfView.m_bTouchDown = false;
						}
					}
					// Only ACTION_MOVE shows the buttons again; a release does not.
					m_ibtReturnMainInterface.setVisibility(View.VISIBLE);
					m_ibtNewCheckpoint.setVisibility(View.VISIBLE);
					m_ibtOpenCheckpoint.setVisibility(View.VISIBLE);
					m_ibtSaveCheckpoint.setVisibility(View.VISIBLE);
					m_ibtDeleteCheckpoint.setVisibility(View.VISIBLE);
					m_ibtD.setVisibility(View.VISIBLE);
					m_ibtB.setVisibility(View.VISIBLE);
					m_ibtC.setVisibility(View.VISIBLE);
					m_ibtNs.setVisibility(View.VISIBLE);
					m_ibtDl.setVisibility(View.VISIBLE);
					m_ibtBz.setVisibility(View.VISIBLE);
					m_ibtDeleteNs.setVisibility(View.VISIBLE);
				}
				edfView.invalidate();
				return true;
			}
		});
		//返回主界面按钮
		m_ibtReturnMainInterface = new ImageButton(this);
		FrameLayout.LayoutParams r2p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The top bar holds squares a fifteenth of the height, placed at 0, 1, 2, 3 and 4 times
		// that size from the left.
		int iReturnHomeButtonSize = m_iScreenHeight / 15;
		r2p.setMargins( 0, 0, 0, 0);
		r2p.width = iReturnHomeButtonSize;
		r2p.height = iReturnHomeButtonSize;

		m_ibtReturnMainInterface.setLayoutParams(r2p);
		m_ibtReturnMainInterface.setImageResource(R.mipmap.bth);
		m_ibtReturnMainInterface.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtReturnMainInterface.setBackgroundResource(0);
		m_ibtReturnMainInterface.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtReturnMainInterface);
		// Return shows the kept menu, building one if none exists.
		m_ibtReturnMainInterface.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(m_flMainInterface == null)
				{
					InitMainInterface();
				}
				else
				{
					setContentView(m_flMainInterface);
				}
			}
		});

		//新建关卡按钮
		m_ibtNewCheckpoint = new ImageButton(this);
		FrameLayout.LayoutParams r5p = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		r5p.setMargins(iReturnHomeButtonSize, 0, 0, 0);
		r5p.width = iReturnHomeButtonSize;
		r5p.height = iReturnHomeButtonSize;

		m_ibtNewCheckpoint.setLayoutParams(r5p);
		m_ibtNewCheckpoint.setImageResource(R.mipmap.btj);
		m_ibtNewCheckpoint.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtNewCheckpoint.setBackgroundResource(0);
		m_ibtNewCheckpoint.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtNewCheckpoint);
		// New drops the current level and model and starts a fresh editor.
		m_ibtNewCheckpoint.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(m_jlEditCheckpoint == null)
				{
					m_jlEditCheckpoint = new JLEditCheckpoint();
					m_jlEditCheckpoint.InitEditCheckpoint(m_iScreenWidth, m_iScreenHeight, m_iUnitDiameterSize);
				}
				else
				{
					m_jlEditCheckpoint.m_jlCheckpointFruit = null;
					m_jlEditCheckpoint.m_slModle = null;
					m_jlEditCheckpoint = new JLEditCheckpoint();
					m_jlEditCheckpoint.InitEditCheckpoint(m_iScreenWidth, m_iScreenHeight, m_iUnitDiameterSize);
				}
				OrderEditCheckpointButton();
				edfView.invalidate();
			}
		});
		//打开按钮
		m_ibtOpenCheckpoint = new ImageButton(this);
		FrameLayout.LayoutParams r6p = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		r6p.setMargins(iReturnHomeButtonSize * 2, 0, 0, 0);
		r6p.width = iReturnHomeButtonSize;
		r6p.height = iReturnHomeButtonSize;

		m_ibtOpenCheckpoint.setLayoutParams(r6p);
		m_ibtOpenCheckpoint.setImageResource(R.mipmap.btk);
		m_ibtOpenCheckpoint.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtOpenCheckpoint.setBackgroundResource(0);
		m_ibtOpenCheckpoint.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtOpenCheckpoint);

		// Open reads a level file of 16-byte records, each four big-endian ints: column, row,
		// diameter in cells and core. A missing gk folder is created and no dialog is shown.
		m_ibtOpenCheckpoint.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//获得内部存储器内文件路径
				String strGKFolderPath = getApplicationContext().getFilesDir().getAbsolutePath();
				File fbGKFolder = new File(strGKFolderPath + "/gk");
				//如果文件夹不存在则创建文件夹
				if(!fbGKFolder.exists())
				{
					fbGKFolder.mkdir();
				}
				else
				{
					//遍历路径下的文件名称
					File[] files = fbGKFolder.listFiles();
					String[] strPath = new String[files.length];
					String[] strName = new String[files.length];
					int iStringPosition = 0;
					// Only plain files are collected. The s and x subfolders made by save are
					// skipped, so the list shows only files directly in gk. strPath keeps the same
					// order as strName, so the dialog index maps straight to a path.
					for(int i = 0; i < files.length; i++)
					{
						if(files[i].isFile())
						{
							strPath[iStringPosition] = files[i].getAbsolutePath();
							strName[iStringPosition] = files[i].getName();
							++iStringPosition;
						}
					}
					//只列出找到的文件，子文件夹留下的空位不显示
					strName = Arrays.copyOf(strName, iStringPosition);
					//弹出文件选择对话框
					AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					builder.setTitle("打开文件");
					builder.setItems(strName,
							new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									// The editor is replaced before reading. The buttons are
									// refreshed and the view redrawn even if the chosen file has
									// disappeared in the meantime.
									File f = new File(strPath[which]);
									if(f.exists())
									{
										if(m_jlEditCheckpoint == null)
										{
											m_jlEditCheckpoint = new JLEditCheckpoint();
											m_jlEditCheckpoint.InitEditCheckpoint(m_iScreenWidth, m_iScreenHeight, m_iUnitDiameterSize);
										}
										else
										{
											m_jlEditCheckpoint.m_jlCheckpointFruit = null;
											m_jlEditCheckpoint.m_slModle = null;
											m_jlEditCheckpoint = new JLEditCheckpoint();
											m_jlEditCheckpoint.InitEditCheckpoint(m_iScreenWidth, m_iScreenHeight, m_iUnitDiameterSize);
										}

										// Each pass reads one record. If the file ends inside a
										// record, the unread ints keep the values from the
										// previous record.
										try(FileInputStream fis = new FileInputStream(f))
										{
											byte[] buffer = new byte[4];
											int iStartX = 0;
											int iStartY = 0;
											int iDiameter = 0;
											int iCore = 0;
											while(fis.read(buffer) != -1)
											{
												iStartX = ByteToInt(buffer);
												if(fis.read(buffer) != -1)
												{
													iStartY = ByteToInt(buffer);
												}
												if(fis.read(buffer) != -1)
												{
													iDiameter = ByteToInt(buffer);
												}
												if(fis.read(buffer) != -1)
												{
													iCore = ByteToInt(buffer);
												}
												//直径大于一个单位的是模型，其余为关卡水果
												if(iDiameter > 1)
												{
													// A diameter of more than one cell marks the model.
													// There is only one model, so a later model record
													// overwrites an earlier one.
													if(m_jlEditCheckpoint.m_slModle == null)
													{
														m_jlEditCheckpoint.m_slModle = new SLFruitUnitList();
														m_jlEditCheckpoint.m_slModle.iStartX = iStartX;
														m_jlEditCheckpoint.m_slModle.iStartY = iStartY;
														// Cells become pixels: a diameter of 4 with a 108 px
														// unit gives 54 x 4 = 216 px.
														m_jlEditCheckpoint.m_slModle.iDiameter = m_iUnitDiameterSize / 2 * iDiameter;
														m_jlEditCheckpoint.m_slModle.iCore = iCore;
													}
													else
													{
														m_jlEditCheckpoint.m_slModle.iStartX = iStartX;
														m_jlEditCheckpoint.m_slModle.iStartY = iStartY;
														m_jlEditCheckpoint.m_slModle.iDiameter = m_iUnitDiameterSize / 2 * iDiameter;
														m_jlEditCheckpoint.m_slModle.iCore = iCore;
													}
												}
												else
												{
													// Any other record is a level unit of at most one
													// cell, appended to the level's unit list.
													SLFruitUnitList fruitUnitList = new SLFruitUnitList();
													fruitUnitList.iStartX = iStartX;
													fruitUnitList.iStartY = iStartY;
													fruitUnitList.iDiameter = m_iUnitDiameterSize / 2 * iDiameter;
													fruitUnitList.iCore = iCore;

													m_jlEditCheckpoint.m_jlCheckpointFruit.m_jlFruitUnitList.insertFruit(fruitUnitList);
												}
											}
										}
										catch(IOException e)
										{
											e.printStackTrace();
											Toast.makeText(MainActivity.this, f.getName() + "打开失败！", Toast.LENGTH_SHORT).show();
										}
									}
									OrderEditCheckpointButton();
									edfView.invalidate();
								}
							});
					builder.show();
				}
			}
		});



		//保存按钮
		m_ibtSaveCheckpoint = new ImageButton(this);
		FrameLayout.LayoutParams r7p = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		r7p.setMargins(iReturnHomeButtonSize * 3, 0, 0, 0);
		r7p.width = iReturnHomeButtonSize;
		r7p.height = iReturnHomeButtonSize;

		m_ibtSaveCheckpoint.setLayoutParams(r7p);
		m_ibtSaveCheckpoint.setImageResource(R.mipmap.btc);
		m_ibtSaveCheckpoint.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtSaveCheckpoint.setBackgroundResource(0);
		m_ibtSaveCheckpoint.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtSaveCheckpoint);

		// Save splits the level by row into two files of the same name under gk, one in s and one
		// in x, then offers the same for external storage; both name dialogs open on one click.
		// Diameters are stored in cells, the inverse of Open. An existing file is overwritten
		// after a toast, without asking.
		m_ibtSaveCheckpoint.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				//获得内部存储器内文件路径
				final String strEditCheckpointFolderPath = getApplicationContext().getFilesDir().getAbsolutePath();
				File fbEditCheckpointFolder = new File(strEditCheckpointFolderPath + "/gk");
				//如果文件夹不存在则创建文件夹
				if(!fbEditCheckpointFolder.exists())
				{
					fbEditCheckpointFolder.mkdir();
				}
				//如果子文件夹不存在则创建子文件夹
				File fbXFolder = new File(strEditCheckpointFolderPath + "/gk/x");
				if(!fbXFolder.exists())
				{
					fbXFolder.mkdir();
				}
				File fbSFolder = new File(strEditCheckpointFolderPath + "/gk/s");
				if(!fbSFolder.exists())
				{
					fbSFolder.mkdir();
				}

				final EditText editName = new EditText(MainActivity.this);
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder.setTitle("存储为：").setView(editName);
				builder.setPositiveButton("存储",
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								final String strName = editName.getText().toString();
								// The model and the units are filtered by row into this file.
								File f1 = new File(strEditCheckpointFolderPath + "/gk/s/" + strName);
								if(f1.exists())
								{
									Toast.makeText(MainActivity.this, strName+ "文件被覆盖", Toast.LENGTH_SHORT).show();
								}
								try(FileOutputStream fOut = new FileOutputStream(f1))
								{
									if(m_jlEditCheckpoint.m_slModle != null)
									{
										// gk/s receives rows 21 to 40, and gk/x (below) receives
										// rows 20 and under, as the bands are drawn. Entries above
										// row 40 are not written to either internal file.
										if(m_jlEditCheckpoint.m_slModle.iStartY <= 40 && m_jlEditCheckpoint.m_slModle.iStartY > 20)
										{
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iStartX), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iStartY), 0, 4);
											// Pixels back to cells: 216 / (108 / 2) = 4.
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iDiameter/(m_iUnitDiameterSize/2)), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iCore), 0, 4);
										}
									}
									//循环写入水果数据
									SLFruitUnitList fruitUnitList4 = m_jlEditCheckpoint.m_jlCheckpointFruit.m_jlFruitUnitList.m_slBegin;
									while(null != fruitUnitList4)
									{
										if(fruitUnitList4.iStartY <= 40 && fruitUnitList4.iStartY > 20)
										{
											fOut.write(IntToByte(fruitUnitList4.iStartX), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iStartY), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iDiameter/(m_iUnitDiameterSize/2)), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iCore), 0, 4);
										}
										fruitUnitList4 = fruitUnitList4.next;
									}
								}
								catch(IOException e)
								{
									e.printStackTrace();
									Toast.makeText(MainActivity.this, strName + "存储失败！", Toast.LENGTH_SHORT).show();
								}
								// The x file receives rows 20 and under from the same two sources.
								File f2 = new File(strEditCheckpointFolderPath + "/gk/x/" + strName);
								if(f2.exists())
								{
									Toast.makeText(MainActivity.this, strName+ "文件被覆盖", Toast.LENGTH_SHORT).show();
								}
								try(FileOutputStream fOut = new FileOutputStream(f2))
								{
									if(m_jlEditCheckpoint.m_slModle != null)
									{
										if(m_jlEditCheckpoint.m_slModle.iStartY <= 20)
										{
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iStartX), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iStartY), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iDiameter/(m_iUnitDiameterSize/2)), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iCore), 0, 4);
										}
									}
									//循环写入水果数据
									SLFruitUnitList fruitUnitList4 = m_jlEditCheckpoint.m_jlCheckpointFruit.m_jlFruitUnitList.m_slBegin;
									while(null != fruitUnitList4)
									{
										if(fruitUnitList4.iStartY <= 20)
										{
											fOut.write(IntToByte(fruitUnitList4.iStartX), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iStartY), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iDiameter/(m_iUnitDiameterSize/2)), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iCore), 0, 4);
										}
										fruitUnitList4 = fruitUnitList4.next;
									}
								}
								catch(IOException e)
								{
									e.printStackTrace();
									Toast.makeText(MainActivity.this, strName + "存储失败！", Toast.LENGTH_SHORT).show();
								}
							}
						}).show();

				//外部存储器内文件路径
				final File fWEditCheckpointFolder = getExternalFilesDir("gk");
				//如果文件夹不存在则创建文件夹
				if(!fWEditCheckpointFolder.exists())
				{
					// External storage gets the same gk folder with x and s inside it.
					fWEditCheckpointFolder.mkdir();
				}
				//如果子文件夹不存在则创建子文件夹
				File fWXFolder = new File(fWEditCheckpointFolder.getPath() + "/x");
				if(!fWXFolder.exists())
				{
					fWXFolder.mkdir();
				}
				File fWSFolder = new File(fWEditCheckpointFolder.getPath() + "/s");
				if(!fWSFolder.exists())
				{
					fWSFolder.mkdir();
				}

				final EditText editName1 = new EditText(MainActivity.this);
				AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
				builder1.setTitle("存储为（外部）：").setView(editName1);
				builder1.setPositiveButton("存储（外部）",
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								final String strName1 = editName1.getText().toString();

								File f3 = new File(fWEditCheckpointFolder.getPath() + "/s/" + strName1);
								if(f3.exists())
								{
									Toast.makeText(MainActivity.this, strName1+ "文件被覆盖", Toast.LENGTH_SHORT).show();
								}
								try(FileOutputStream fOut = new FileOutputStream(f3))
								{

									if(m_jlEditCheckpoint.m_slModle != null)
									{
										// The same split as the internal one: s receives rows 21
										// to 40, and x receives rows 20 and below.
										if(m_jlEditCheckpoint.m_slModle.iStartY <= 40 && m_jlEditCheckpoint.m_slModle.iStartY > 20)
										{
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iStartX), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iStartY), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iDiameter/(m_iUnitDiameterSize/2)), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iCore), 0, 4);
										}
									}
									//循环写入水果数据
									SLFruitUnitList fruitUnitList4 = m_jlEditCheckpoint.m_jlCheckpointFruit.m_jlFruitUnitList.m_slBegin;
									while(null != fruitUnitList4)
									{
										if(fruitUnitList4.iStartY <= 40 && fruitUnitList4.iStartY > 20)
										{
											fOut.write(IntToByte(fruitUnitList4.iStartX), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iStartY), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iDiameter/(m_iUnitDiameterSize/2)), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iCore), 0, 4);
										}
										fruitUnitList4 = fruitUnitList4.next;
									}
								}
								catch(IOException e)
								{
									e.printStackTrace();
									Toast.makeText(MainActivity.this, strName1 + "存储失败！", Toast.LENGTH_SHORT).show();
								}
								File f4 = new File(fWEditCheckpointFolder.getPath() + "/x/" + strName1);
								if(f4.exists())
								{
									Toast.makeText(MainActivity.this, strName1 + "文件被覆盖", Toast.LENGTH_SHORT).show();
								}
								try(FileOutputStream fOut = new FileOutputStream(f4))
								{
									if(m_jlEditCheckpoint.m_slModle != null)
									{

										if(m_jlEditCheckpoint.m_slModle.iStartY <= 20)
										{

											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iStartX), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iStartY), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iDiameter/(m_iUnitDiameterSize/2)), 0, 4);
											fOut.write(IntToByte(m_jlEditCheckpoint.m_slModle.iCore), 0, 4);
										}
									}
									//循环写入水果数据
									SLFruitUnitList fruitUnitList4 = m_jlEditCheckpoint.m_jlCheckpointFruit.m_jlFruitUnitList.m_slBegin;
									while(null != fruitUnitList4)
									{

										if(fruitUnitList4.iStartY <= 20)
										{
											fOut.write(IntToByte(fruitUnitList4.iStartX), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iStartY), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iDiameter/(m_iUnitDiameterSize/2)), 0, 4);
											fOut.write(IntToByte(fruitUnitList4.iCore), 0, 4);
										}
										fruitUnitList4 = fruitUnitList4.next;
									}
								}
								catch(IOException e)
								{
									e.printStackTrace();
									Toast.makeText(MainActivity.this, strName1 + "存储失败！", Toast.LENGTH_SHORT).show();
								}
							}
						}).show();
			}
		});
		//删除按钮
		m_ibtDeleteCheckpoint = new ImageButton(this);
		FrameLayout.LayoutParams r8p = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		r8p.setMargins(iReturnHomeButtonSize * 4, 0, 0, 0);
		r8p.width = iReturnHomeButtonSize;
		r8p.height = iReturnHomeButtonSize;

		m_ibtDeleteCheckpoint.setLayoutParams(r8p);
		m_ibtDeleteCheckpoint.setImageResource(R.mipmap.bts);
		m_ibtDeleteCheckpoint.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtDeleteCheckpoint.setBackgroundResource(0);
		m_ibtDeleteCheckpoint.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtDeleteCheckpoint);
		// Delete offers the plain files directly in gk with check boxes and removes the checked
		// ones.
		m_ibtDeleteCheckpoint.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//获得内部存储器内文件路径
				String strGKFolderPath = getApplicationContext().getFilesDir().getAbsolutePath();
				final File fbGKFolder = new File(strGKFolderPath + "/gk");
				//如果文件夹不存在则创建文件夹
				if(!fbGKFolder.exists())
				{
					fbGKFolder.mkdir();
				}
				else
				{
					//遍历路径下的文件
					final File[] filelist = fbGKFolder.listFiles();
					final String[] strPath = new String[filelist.length];
					String[] strName = new String[filelist.length];
					final boolean[] initChoiceSets = new boolean[filelist.length];
					int iStringPosition = 0;
					for(int i = 0; i < filelist.length; i++)
					{
						if(filelist[i].isFile())
						{
							strPath[iStringPosition] = filelist[i].getAbsolutePath();
							strName[iStringPosition] = filelist[i].getName();
							++iStringPosition;
						}
						initChoiceSets[i] = false;
					}
					//只列出找到的文件，子文件夹留下的空位不显示
					strName = Arrays.copyOf(strName, iStringPosition);
					//弹出文件选择对话框
					AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
					builder1.setTitle("删除文件");
					builder1.setMultiChoiceItems(strName, initChoiceSets,
							new DialogInterface.OnMultiChoiceClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which, boolean isChecked) {
									//点击某个子项的回调方法
									//which子项的索引值，isChecked表示是否选中
									if(isChecked)
									{
										initChoiceSets[which] = true;
									}
									else
									{
										initChoiceSets[which] = false;
									}
								}
							});
					builder1.setPositiveButton("删除",
							new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									//若点击删除
									for (int i = 0; i < filelist.length; ++i)
									{
										// Deletion goes by index through strPath, which is filled
										// in the same order as the names shown.
										if (initChoiceSets[i])
										{
											File fileDelete = new File(strPath[i]);
											if(fileDelete.exists())
											{
												fileDelete.delete();
											}
										}
									}
								}
							});
					builder1.show();
				}
			}
		});



//编辑按钮
		m_ibtD = new ImageButton(this);
		FrameLayout.LayoutParams r9p0 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The model buttons are squares a ninth of the height, centred at a quarter, half and
		// three quarters of the width, a fifteenth of the height from the top.
		int iUnitEditButtonSize = m_iScreenHeight / 9;
		int iUnitEditButtonSpacing = m_iScreenWidth / 4;
		int iUnitEditButtonTop = m_iScreenHeight / 15;
		r9p0.setMargins(iUnitEditButtonSpacing - (iUnitEditButtonSize / 2), iUnitEditButtonTop, 0, 0);
		r9p0.width = iUnitEditButtonSize;
		r9p0.height = iUnitEditButtonSize;

		m_ibtD.setLayoutParams(r9p0);
		m_ibtD.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtD.setBackgroundResource(0);
		m_ibtD.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtD);

		// Choosing a model type enters set-model mode, so the next tap goes to SetModle instead of
		// placing a unit.
		m_ibtD.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				m_jlEditCheckpoint.m_iModel = 0;
				m_jlEditCheckpoint.m_bSetModle = true;
				OrderEditCheckpointButton();
				edfView.invalidate();
			}
		});
		m_ibtB = new ImageButton(this);
		FrameLayout.LayoutParams r9p1 = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		r9p1.setMargins(2 * iUnitEditButtonSpacing - (iUnitEditButtonSize / 2), iUnitEditButtonTop, 0, 0);
		r9p1.width = iUnitEditButtonSize;
		r9p1.height = iUnitEditButtonSize;

		m_ibtB.setLayoutParams(r9p1);
		m_ibtB.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtB.setBackgroundResource(0);
		m_ibtB.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtB);

		m_ibtB.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				m_jlEditCheckpoint.m_iModel = 1;
				m_jlEditCheckpoint.m_bSetModle = true;
				OrderEditCheckpointButton();
				edfView.invalidate();
			}
		});

		m_ibtC = new ImageButton(this);
		FrameLayout.LayoutParams r9p2 = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		r9p2.setMargins(3 * iUnitEditButtonSpacing - (iUnitEditButtonSize / 2), iUnitEditButtonTop, 0, 0);
		r9p2.width = iUnitEditButtonSize;
		r9p2.height = iUnitEditButtonSize;

		m_ibtC.setLayoutParams(r9p2);
		m_ibtC.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtC.setBackgroundResource(0);
		m_ibtC.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtC);

		m_ibtC.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				m_jlEditCheckpoint.m_iModel = 2;
				m_jlEditCheckpoint.m_bSetModle = true;
				OrderEditCheckpointButton();
				edfView.invalidate();
			}
		});
		//核心水果选择界面
		m_ibtNs = new ImageButton(this);
		FrameLayout.LayoutParams r9p3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The core buttons are squares an eleventh of the height, centred at one to four fifths of
		// the width, near the bottom like the size row of the form editor.
		int iCoreButtonSize = m_iScreenHeight / 11;
		int iCoreButtonSpacing = m_iScreenWidth / 5;
		int iCoreButtonTop = m_iScreenHeight - m_iScreenHeight / 36 - m_iScreenHeight / 11;
		r9p3.setMargins(iCoreButtonSpacing - (iCoreButtonSize / 2), iCoreButtonTop, 0, 0);
		r9p3.width = iCoreButtonSize;
		r9p3.height = iCoreButtonSize;

		m_ibtNs.setLayoutParams(r9p3);
		m_ibtNs.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtNs.setBackgroundResource(0);
		m_ibtNs.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtNs);

		// Picks core 2 for new units and turns the new-or-delete flag on; the next two buttons do
		// the same with cores 3 and 4.
		m_ibtNs.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				m_jlEditCheckpoint.m_iCore = 2;
				m_jlEditCheckpoint.m_bNewOrDeleteCheckpointFruit = true;
				OrderEditCheckpointButton();
			}
		});



		m_ibtBz = new ImageButton(this);
		FrameLayout.LayoutParams r9p31 = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		r9p31.setMargins(2 * iCoreButtonSpacing - (iCoreButtonSize / 2), iCoreButtonTop, 0, 0);
		r9p31.width = iCoreButtonSize;
		r9p31.height = iCoreButtonSize;

		m_ibtBz.setLayoutParams(r9p31);
		m_ibtBz.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtBz.setBackgroundResource(0);
		m_ibtBz.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtBz);

		m_ibtBz.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				m_jlEditCheckpoint.m_iCore = 3;
				m_jlEditCheckpoint.m_bNewOrDeleteCheckpointFruit = true;
				OrderEditCheckpointButton();
			}
		});


		m_ibtDl = new ImageButton(this);
		FrameLayout.LayoutParams r9p32 = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		r9p32.setMargins(3 * iCoreButtonSpacing - (iCoreButtonSize / 2), iCoreButtonTop, 0, 0);
		r9p32.width = iCoreButtonSize;
		r9p32.height = iCoreButtonSize;

		m_ibtDl.setLayoutParams(r9p32);
		m_ibtDl.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtDl.setBackgroundResource(0);
		m_ibtDl.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtDl);

		m_ibtDl.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				m_jlEditCheckpoint.m_iCore = 4;
				m_jlEditCheckpoint.m_bNewOrDeleteCheckpointFruit = true;
				OrderEditCheckpointButton();

			}
		});
		//删除
		m_ibtDeleteNs = new ImageButton(this);
		FrameLayout.LayoutParams r9p33 = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		r9p33.setMargins(4 * iCoreButtonSpacing - (iCoreButtonSize / 2), iCoreButtonTop, 0, 0);
		r9p33.width = iCoreButtonSize;
		r9p33.height = iCoreButtonSize;

		m_ibtDeleteNs.setLayoutParams(r9p33);
		m_ibtDeleteNs.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_ibtDeleteNs.setBackgroundResource(0);
		m_ibtDeleteNs.setAdjustViewBounds(false);

		m_flEditCheckpoint.addView(m_ibtDeleteNs);
		// Turns the new-or-delete flag off, and OrderEditCheckpointButton then highlights this
		// button instead of a core.
		m_ibtDeleteNs.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				m_jlEditCheckpoint.m_bNewOrDeleteCheckpointFruit = false;
				OrderEditCheckpointButton();

			}
		});

		// The initial images are set once every button exists.
		OrderEditCheckpointButton();
	}


    //画编辑水果界面
    void OrderEditFruit() {
        // Sets the images of the three type buttons and the five size buttons from the editor
        // state. The active type gets its l image (btsl, btfl or btyl) and the others their b
        // image. In new-or-delete mode the active size or the delete button gets its l image, and
        // with the mode off all five show b images. A form number other than 1, 2 or 3 changes
        // nothing.
        if(m_jlEditFruit.m_iFruitForm ==1){
            m_ibtS.setImageResource(R.mipmap.btsl);
            m_ibtF.setImageResource(R.mipmap.btfb);
            m_ibtY.setImageResource(R.mipmap.btyb);
            // The size buttons carry the type letter in their resource names, so their images
            // change along with the type.
            if (m_jlEditFruit.m_iFruitDiameter == 50&&m_jlEditFruit.m_bNewOrDeleteFruin) {
                m_ibt50.setImageResource(R.mipmap.btsl50);
                m_ibt100.setImageResource(R.mipmap.btsb100);
                m_ibt150.setImageResource(R.mipmap.btsb150);
                m_ibt200.setImageResource(R.mipmap.btsb200);
                m_ibtDelete.setImageResource(R.mipmap.btbs);
            }
            else if (m_jlEditFruit.m_iFruitDiameter == 100&&m_jlEditFruit.m_bNewOrDeleteFruin) {
                m_ibt50.setImageResource(R.mipmap.btsb50);
                m_ibt100.setImageResource(R.mipmap.btsl100);
                m_ibt150.setImageResource(R.mipmap.btsb150);
                m_ibt200.setImageResource(R.mipmap.btsb200);
                m_ibtDelete.setImageResource(R.mipmap.btbs);
            }
            else if (m_jlEditFruit.m_iFruitDiameter == 150&&m_jlEditFruit.m_bNewOrDeleteFruin) {
                m_ibt50.setImageResource(R.mipmap.btsb50);
                m_ibt100.setImageResource(R.mipmap.btsb100);
                m_ibt150.setImageResource(R.mipmap.btsl150);
                m_ibt200.setImageResource(R.mipmap.btsb200);
                m_ibtDelete.setImageResource(R.mipmap.btbs);
            }
            else if (m_jlEditFruit.m_iFruitDiameter == 200&&m_jlEditFruit.m_bNewOrDeleteFruin) {
                m_ibt50.setImageResource(R.mipmap.btsb50);
                m_ibt100.setImageResource(R.mipmap.btsb100);
                m_ibt150.setImageResource(R.mipmap.btsb150);
                m_ibt200.setImageResource(R.mipmap.btsl200);
                m_ibtDelete.setImageResource(R.mipmap.btbs);
            }
            else if(m_jlEditFruit.m_iFruitDiameter == 0&&m_jlEditFruit.m_bNewOrDeleteFruin){
                m_ibt50.setImageResource(R.mipmap.btsb50);
                m_ibt100.setImageResource(R.mipmap.btsb100);
                m_ibt150.setImageResource(R.mipmap.btsb150);
                m_ibt200.setImageResource(R.mipmap.btsb200);
                m_ibtDelete.setImageResource(R.mipmap.btls);
            }
            else if(!m_jlEditFruit.m_bNewOrDeleteFruin){
                m_ibt50.setImageResource(R.mipmap.btsb50);
                m_ibt100.setImageResource(R.mipmap.btsb100);
                m_ibt150.setImageResource(R.mipmap.btsb150);
                m_ibt200.setImageResource(R.mipmap.btsb200);
                m_ibtDelete.setImageResource(R.mipmap.btbs);
            }
        }else  if(m_jlEditFruit.m_iFruitForm ==2) {
            m_ibtS.setImageResource(R.mipmap.btsb);
            m_ibtF.setImageResource(R.mipmap.btfl);
            m_ibtY.setImageResource(R.mipmap.btyb);
            if (m_jlEditFruit.m_iFruitDiameter == 50&&m_jlEditFruit.m_bNewOrDeleteFruin) {
                m_ibt50.setImageResource(R.mipmap.btfl50);
                m_ibt100.setImageResource(R.mipmap.btfb100);
                m_ibt150.setImageResource(R.mipmap.btfb150);
                m_ibt200.setImageResource(R.mipmap.btfb200);
                m_ibtDelete.setImageResource(R.mipmap.btbs);
            }
            else if (m_jlEditFruit.m_iFruitDiameter == 100&&m_jlEditFruit.m_bNewOrDeleteFruin) {
                m_ibt50.setImageResource(R.mipmap.btfb50);
                m_ibt100.setImageResource(R.mipmap.btfl100);
                m_ibt150.setImageResource(R.mipmap.btfb150);
                m_ibt200.setImageResource(R.mipmap.btfb200);
                m_ibtDelete.setImageResource(R.mipmap.btbs);
            }
            else if (m_jlEditFruit.m_iFruitDiameter == 150&&m_jlEditFruit.m_bNewOrDeleteFruin) {
                m_ibt50.setImageResource(R.mipmap.btfb50);
                m_ibt100.setImageResource(R.mipmap.btfb100);
                m_ibt150.setImageResource(R.mipmap.btfl150);
                m_ibt200.setImageResource(R.mipmap.btfb200);
                m_ibtDelete.setImageResource(R.mipmap.btbs);
            }
            else if (m_jlEditFruit.m_iFruitDiameter == 200&&m_jlEditFruit.m_bNewOrDeleteFruin) {
                m_ibt50.setImageResource(R.mipmap.btfb50);
                m_ibt100.setImageResource(R.mipmap.btfb100);
                m_ibt150.setImageResource(R.mipmap.btfb150);
                m_ibt200.setImageResource(R.mipmap.btfl200);
                m_ibtDelete.setImageResource(R.mipmap.btbs);
            }
            else if(m_jlEditFruit.m_iFruitDiameter == 0&&m_jlEditFruit.m_bNewOrDeleteFruin){//删除
                m_ibt50.setImageResource(R.mipmap.btfb50);
                m_ibt100.setImageResource(R.mipmap.btfb100);
                m_ibt150.setImageResource(R.mipmap.btfb150);
                m_ibt200.setImageResource(R.mipmap.btfb200);
                m_ibtDelete.setImageResource(R.mipmap.btls);
            }
            else  if(!m_jlEditFruit.m_bNewOrDeleteFruin){
                m_ibt50.setImageResource(R.mipmap.btfb50);
                m_ibt100.setImageResource(R.mipmap.btfb100);
                m_ibt150.setImageResource(R.mipmap.btfb150);
                m_ibt200.setImageResource(R.mipmap.btfb200);
                m_ibtDelete.setImageResource(R.mipmap.btbs);
            }
        } else  if(m_jlEditFruit.m_iFruitForm ==3) {
            m_ibtS.setImageResource(R.mipmap.btsb);
            m_ibtF.setImageResource(R.mipmap.btfb);
            m_ibtY.setImageResource(R.mipmap.btyl);
            if (m_jlEditFruit.m_iFruitDiameter == 50&&m_jlEditFruit.m_bNewOrDeleteFruin) {
                m_ibt50.setImageResource(R.mipmap.btyl50);
                m_ibt100.setImageResource(R.mipmap.btyb100);
                m_ibt150.setImageResource(R.mipmap.btyb150);
                m_ibt200.setImageResource(R.mipmap.btyb200);
                m_ibtDelete.setImageResource(R.mipmap.btbs);
            }
            else if (m_jlEditFruit.m_iFruitDiameter == 100&&m_jlEditFruit.m_bNewOrDeleteFruin) {
                m_ibt50.setImageResource(R.mipmap.btyb50);
                m_ibt100.setImageResource(R.mipmap.btyl100);
                m_ibt150.setImageResource(R.mipmap.btyb150);
                m_ibt200.setImageResource(R.mipmap.btyb200);
                m_ibtDelete.setImageResource(R.mipmap.btbs);
            }
            else if (m_jlEditFruit.m_iFruitDiameter == 150&&m_jlEditFruit.m_bNewOrDeleteFruin) {
                m_ibt50.setImageResource(R.mipmap.btyb50);
                m_ibt100.setImageResource(R.mipmap.btyb100);
                m_ibt150.setImageResource(R.mipmap.btyl150);
                m_ibt200.setImageResource(R.mipmap.btyb200);
                m_ibtDelete.setImageResource(R.mipmap.btbs);
            }
            else if (m_jlEditFruit.m_iFruitDiameter == 200&&m_jlEditFruit.m_bNewOrDeleteFruin) {
                m_ibt50.setImageResource(R.mipmap.btyb50);
                m_ibt100.setImageResource(R.mipmap.btyb100);
                m_ibt150.setImageResource(R.mipmap.btyb150);
                m_ibt200.setImageResource(R.mipmap.btyl200);
                m_ibtDelete.setImageResource(R.mipmap.btbs);
            }
            else if(m_jlEditFruit.m_iFruitDiameter == 0&&m_jlEditFruit.m_bNewOrDeleteFruin){
                m_ibt50.setImageResource(R.mipmap.btyb50);
                m_ibt100.setImageResource(R.mipmap.btyb100);
                m_ibt150.setImageResource(R.mipmap.btyb150);
                m_ibt200.setImageResource(R.mipmap.btyb200);
                m_ibtDelete.setImageResource(R.mipmap.btls);
            }
            else  if(!m_jlEditFruit.m_bNewOrDeleteFruin){
                m_ibt50.setImageResource(R.mipmap.btyb50);
                m_ibt100.setImageResource(R.mipmap.btyb100);
                m_ibt150.setImageResource(R.mipmap.btyb150);
                m_ibt200.setImageResource(R.mipmap.btyb200);
                m_ibtDelete.setImageResource(R.mipmap.btbs);
            }
        }
    }


    /**
     * Sets the model and core button images from the editor state. In set-model mode the chosen
     * model shows btnsl, btbzl or btdll; otherwise the current model shows ns, bz or dl. The core
     * row highlights the chosen core while the flag is on, or the delete button when it is off.
     */
    void OrderEditCheckpointButton(){
        if(m_jlEditCheckpoint.m_bSetModle){
            if( m_jlEditCheckpoint.m_iModel==0){
                m_ibtD.setImageResource(R.mipmap.btnsl);
                m_ibtB.setImageResource(R.mipmap.bzb);
                m_ibtC.setImageResource(R.mipmap.dlb);
            }else if( m_jlEditCheckpoint.m_iModel==1){
                m_ibtD.setImageResource(R.mipmap.nsb);
                m_ibtB.setImageResource(R.mipmap.btbzl);
                m_ibtC.setImageResource(R.mipmap.dlb);
            }else if( m_jlEditCheckpoint.m_iModel==2){
                m_ibtD.setImageResource(R.mipmap.nsb);
                m_ibtB.setImageResource(R.mipmap.bzb);
                m_ibtC.setImageResource(R.mipmap.btdll);
            }
        }else{
            if( m_jlEditCheckpoint.m_iModel==0){
                m_ibtD.setImageResource(R.mipmap.ns);
                m_ibtB.setImageResource(R.mipmap.bzb);
                m_ibtC.setImageResource(R.mipmap.dlb);
            }else if( m_jlEditCheckpoint.m_iModel==1){
                m_ibtD.setImageResource(R.mipmap.nsb);
                m_ibtB.setImageResource(R.mipmap.bz);
                m_ibtC.setImageResource(R.mipmap.dlb);
            }else if( m_jlEditCheckpoint.m_iModel==2){
                m_ibtD.setImageResource(R.mipmap.nsb);
                m_ibtB.setImageResource(R.mipmap.bzb);
                m_ibtC.setImageResource(R.mipmap.dl);
            }
        }

        if (m_jlEditCheckpoint.m_bNewOrDeleteCheckpointFruit &&m_jlEditCheckpoint.m_iCore==2){
            m_ibtNs.setImageResource(R.mipmap.btnsl);
            m_ibtBz.setImageResource(R.mipmap.btbzb);
            m_ibtDl.setImageResource(R.mipmap.btdlb);
            m_ibtDeleteNs.setImageResource(R.mipmap.btbs);
        }else  if (m_jlEditCheckpoint.m_bNewOrDeleteCheckpointFruit &&m_jlEditCheckpoint.m_iCore==3){
            m_ibtNs.setImageResource(R.mipmap.btnsb);
            m_ibtBz.setImageResource(R.mipmap.btbzl);
            m_ibtDl.setImageResource(R.mipmap.btdlb);
            m_ibtDeleteNs.setImageResource(R.mipmap.btbs);
        }else  if (m_jlEditCheckpoint.m_bNewOrDeleteCheckpointFruit &&m_jlEditCheckpoint.m_iCore==4){
            m_ibtNs.setImageResource(R.mipmap.btnsb);
            m_ibtBz.setImageResource(R.mipmap.btbzb);
            m_ibtDl.setImageResource(R.mipmap.btdll);
            m_ibtDeleteNs.setImageResource(R.mipmap.btbs);
        }else  if (!m_jlEditCheckpoint.m_bNewOrDeleteCheckpointFruit){
            m_ibtNs.setImageResource(R.mipmap.btnsb);
            m_ibtBz.setImageResource(R.mipmap.btbzb);
            m_ibtDl.setImageResource(R.mipmap.btdlb);
            m_ibtDeleteNs.setImageResource(R.mipmap.btls);
        }
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //按大端序转成字节
    public static byte[] CharToByte(char c) {
        // Splits a char into two bytes, high byte first. For example, 's' gives {0x00, 0x73},
        // which ByteToChar turns back into 's'.
        byte[] b = new byte[2];
        b[0] = (byte) ((c & 0xFF00) >> 8);
        b[1] = (byte) (c & 0xFF);
        return b;
    }


    public static byte[] IntToByte(int i) {
        // Splits an int into four bytes, most significant first, so files written here read back
        // with ByteToInt. For example, 258 gives {0, 0, 1, 2} and -50 gives {0xFF, 0xFF, 0xFF,
        // 0xCE}.
        byte[] targets = new byte[4];
        targets[0] = (byte) (i >> 24 & 0xFF);
        targets[1] = (byte) (i >> 16 & 0xFF);
        targets[2] = (byte) (i >> 8 & 0xFF);
        targets[3] = (byte) (i & 0xFF);
        return targets;
    }

     /**
      * Draws the play screen in this order: the per-level background, the field, the level number,
      * remaining count, misses, stars and combo, and, while stopped, a dimmed overlay with the
      * pause, victory or failure window. It also sets the overlay buttons' visibility while
      * drawing, so they follow the flags whenever the game thread asks for a redraw.
      */
     class GameRunView extends View {

        Paint paint = new Paint();//画笔
        Paint ptWave = new Paint();//画笔－－波浪

        Bitmap bmStopWindow = null, bmVictoryWindow = null, bmFailureWindow = null;//暂停、胜利、失败窗口

        public GameRunView(Context context) {
            super(context);
        }

        /**
         * Draws the pause window three quarters of the width wide, centred, with its top at a
         * quarter of the height; InitGameRun places the overlay buttons on this same box.
         */
        void DrawStopWindow(Canvas canvas) {//游戏停止窗
            int iStopWindowOriginalWidth, iStopWindowOriginalHeight, iStopWindowWidth, iStopWindowHeight;
            int iStopWindowX, iStopWindowY;
            if (bmStopWindow == null) {
                bmStopWindow = BitmapFactory.decodeResource(getResources(), R.mipmap.ctzt);
            }
            iStopWindowOriginalWidth = bmStopWindow.getWidth();
            iStopWindowOriginalHeight = bmStopWindow.getHeight();
            iStopWindowWidth = m_iScreenWidth * 3 / 4;
            iStopWindowHeight = iStopWindowWidth * iStopWindowOriginalHeight / iStopWindowOriginalWidth;
            iStopWindowX = m_iScreenWidth / 2;
            iStopWindowY = m_iScreenHeight / 4;
            Rect src = new Rect(0, 0, iStopWindowOriginalWidth, iStopWindowOriginalHeight);
            Rect dst = new Rect(iStopWindowX - iStopWindowWidth / 2, iStopWindowY, iStopWindowX + iStopWindowWidth / 2, iStopWindowY + iStopWindowHeight);//从src中读取数据画到dst中
            canvas.drawBitmap(bmStopWindow, src, dst, paint);
        }

        /**
         * Uses the same box as the pause window and returns it, so onDraw can lay the stars out
         * inside.
         */
        Rect DrawVictoryWindow(Canvas canvas) {//胜利窗口
            int iVictoryWindowOriginalWidth, iVictoryWindowOriginalHeight, iVictoryWindowWidth, iVictoryWindowHeight;
            int iVictoryWindowX, iVictoryWindowY;
            if (bmVictoryWindow == null) {
                bmVictoryWindow = BitmapFactory.decodeResource(getResources(), R.mipmap.ctsl);
            }
            iVictoryWindowOriginalWidth = bmVictoryWindow.getWidth();
            iVictoryWindowOriginalHeight = bmVictoryWindow.getHeight();
            iVictoryWindowWidth = m_iScreenWidth * 3 / 4;
            iVictoryWindowHeight = iVictoryWindowWidth * iVictoryWindowOriginalHeight / iVictoryWindowOriginalWidth;
            iVictoryWindowX = m_iScreenWidth / 2;
            iVictoryWindowY = m_iScreenHeight / 4;
            Rect src = new Rect(0, 0, iVictoryWindowOriginalWidth, iVictoryWindowOriginalHeight);
            Rect dst = new Rect(iVictoryWindowX - iVictoryWindowWidth / 2, iVictoryWindowY, iVictoryWindowX + iVictoryWindowWidth / 2, iVictoryWindowY + iVictoryWindowHeight);//从src中读取数据画到dst中
            canvas.drawBitmap(bmVictoryWindow, src, dst, paint);
            return dst;
        }

        Rect DrawFailureWindow(Canvas canvas) {//失败界面
            int iFailureWindowOriginalWidth, iFailureWindowOriginalHeight, iFailureWindowWidth, iFailureWindowHeight;
            int iFailureWindowX, iFailureWindowY;
            if (bmFailureWindow == null) {
                bmFailureWindow = BitmapFactory.decodeResource(getResources(), R.mipmap.ctsb);
            }
            iFailureWindowOriginalWidth = bmFailureWindow.getWidth();
            iFailureWindowOriginalHeight = bmFailureWindow.getHeight();
            iFailureWindowWidth = m_iScreenWidth * 3 / 4;
            iFailureWindowHeight = iFailureWindowWidth * iFailureWindowOriginalHeight / iFailureWindowOriginalWidth;
            iFailureWindowX = m_iScreenWidth / 2;
            iFailureWindowY = m_iScreenHeight / 4;
            Rect src = new Rect(0, 0, iFailureWindowOriginalWidth, iFailureWindowOriginalHeight);
            Rect dst = new Rect(iFailureWindowX - iFailureWindowWidth / 2, iFailureWindowY, iFailureWindowX + iFailureWindowWidth / 2, iFailureWindowY + iFailureWindowHeight);//从src中读取数据画到dst中
            canvas.drawBitmap(bmFailureWindow, src, dst, paint);
            return dst;
        }

        //////////////////////////////游戏运行界面部分start///////////////////////////////////////
        Bitmap bmGameRunBackgroundDrop = null;
        Bitmap bmGameRunStop = null;
        /**
         * Level that the cached background was built for. -10 matches no level, so the first draw
         * always builds it.
         */
        int m_iBackdropNo = -10;

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // The background is rebuilt only when the level changes. Restarting the same level
            // reuses it.
            if(m_iCheckpointNo != m_iBackdropNo){
                m_iBackdropNo = m_iCheckpointNo;
                Bitmap bmtmp = null;
                // Each level band has its own background: 1-5 yxbj1, 6-20 yxbj2, 21-40 yxbj3,
                // 41-70 yxbj4, 71-120 yxbj5, 121-180 yxbj6, 181-240 yxbj7 and 241-299 yxbj8.
                if(m_iCheckpointNo <=5 ){
                    bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj1);
                } else if(m_iCheckpointNo <=20 ){
                    bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj2);
                } else if(m_iCheckpointNo <=40 ){
                    bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj3);
                } else if(m_iCheckpointNo <=70 ){
                    bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj4);
                } else if(m_iCheckpointNo <=120 ){
                    bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj5);
                } else if(m_iCheckpointNo <=180 ){
                    bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj6);
                } else if(m_iCheckpointNo <=240 ){
                    bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj7);
                } else if(m_iCheckpointNo <300){
                    bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj8);
                } else if(m_iCheckpointNo >=300){
                    // From level 300 the backgrounds cycle through all eight, moving on once at
                    // least 20 levels have passed since the last change. The bjt file stores the
                    // current index and the level of that change.
                    File fileSavePath = new File(MainActivity.this.getApplicationContext().getFilesDir().getAbsolutePath());
                    if (!fileSavePath.exists()) {
                        fileSavePath.mkdir();
                    }
                    File file = new File(MainActivity.this.getApplicationContext().getFilesDir().getAbsolutePath() + "/bjt");
                    int iLastNthCheckpoint=0;
                    int iCurrBJT=0;
                    if(file.exists()) {
                        try {
                            FileInputStream fis = new FileInputStream(file);
                            byte[] byt = new byte[4];
                            fis.read(byt, 0, 4);
                            iCurrBJT=ByteToInt(byt);
                            fis.read(byt, 0, 4);
                            iLastNthCheckpoint=ByteToInt(byt);
                            fis.close();
                        } catch ( IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // For example, no bjt file at level 300 reads as index 0 and level 0. Since 0
                    // + 20 <= 300 the index becomes 1, yxbj1 is used and (1, 300) is saved. Level
                    // 310 keeps yxbj1, level 320 moves to index 2, and after 8 it wraps back to 1.
                    if(iLastNthCheckpoint+20<=m_iCheckpointNo){
                        iCurrBJT +=1;
                        if(iCurrBJT>8){
                            iCurrBJT=1;
                        }
                        if(iCurrBJT == 1){
                            bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj1);
                        }else if(iCurrBJT == 2){
                            bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj2);
                        }else if(iCurrBJT == 3){
                            bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj3);
                        }else if(iCurrBJT == 4){
                            bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj4);
                        }else if(iCurrBJT == 5){
                            bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj5);
                        }else if(iCurrBJT == 6){
                            bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj6);
                        }else if(iCurrBJT == 7){
                            bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj7);
                        }else{
                            bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj8);
                        }
                        // The new index and this level are saved together, so the next 20-level
                        // step is counted from here.
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            fos.write(IntToByte(iCurrBJT), 0, 4);
                            fos.write(IntToByte(m_iCheckpointNo), 0, 4);
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else{
                        // Inside a 20-level step the saved index is reused, and an index outside 1
                        // to 7 falls through to yxbj8.
                        if(iCurrBJT == 1){
                            bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj1);
                        }else if(iCurrBJT == 2){
                            bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj2);
                        }else if(iCurrBJT == 3){
                            bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj3);
                        }else if(iCurrBJT == 4){
                            bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj4);
                        }else if(iCurrBJT == 5){
                            bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj5);
                        }else if(iCurrBJT == 6){
                            bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj6);
                        }else if(iCurrBJT == 7){
                            bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj7);
                        }else{
                            bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.yxbj8);
                        }
                    }


                }
                // 宽高
                int bmtmpWidth=bmtmp.getWidth();
                int bmtmpHeight=bmtmp.getHeight();
                // 区域
                Rect dstscreen = new Rect(0,0,m_iScreenWidth, m_iScreenHeight);
                Rect rectbm=null;
                // Same crop as the menu: a relatively wider screen keeps the image's bottom band,
                // a narrower one a centred strip.
                if((double)m_iScreenWidth/m_iScreenHeight >(double)bmtmpWidth/bmtmpHeight ){
                    rectbm=new Rect(0, bmtmpHeight-m_iScreenHeight*bmtmpWidth/m_iScreenWidth, bmtmpWidth, bmtmpHeight);
                }else if((double)m_iScreenWidth/m_iScreenHeight < (double)bmtmpWidth/bmtmpHeight ){
                    rectbm=new Rect((bmtmpWidth-m_iScreenWidth*bmtmpHeight/m_iScreenHeight)/2 , 0, m_iScreenWidth*bmtmpHeight/m_iScreenHeight+(bmtmpWidth-m_iScreenWidth*bmtmpHeight/m_iScreenHeight)/2, bmtmpHeight);
                }else{
                    rectbm=new Rect(0, 0, bmtmpWidth, bmtmpHeight);
                }
                bmGameRunBackgroundDrop = Bitmap.createBitmap(m_iScreenWidth, m_iScreenHeight, Bitmap.Config.ARGB_8888);
                Canvas tmpcanvas = new Canvas(bmGameRunBackgroundDrop);
                tmpcanvas.drawBitmap(bmtmp, rectbm, dstscreen, paint);
                // bottom strip
                Bitmap bmbjly1=BitmapFactory.decodeResource(getResources(), R.mipmap.bjly1);
                int bmbjly1Width=bmbjly1.getWidth();
                int bmbjly1Height=bmbjly1.getHeight();
                Rect rectbjly1 = new Rect(0, 0, bmbjly1Width, bmbjly1Height);
                // A strip 57 dp tall covers the bottom of the background, 171 px at density 3. It
                // is drawn into the cached bitmap once per level.
                Rect rectbjly1Show=new Rect(0, m_iScreenHeight-Math.round(57*m_fScreenDensity), m_iScreenWidth, m_iScreenHeight );
                tmpcanvas.drawBitmap(bmbjly1, rectbjly1, rectbjly1Show, paint);

            }

            //bgdrop
            canvas.drawBitmap(bmGameRunBackgroundDrop, 0, 0, paint);
            int iBmpWidth;
            int iBmpHeight;
            int iposwidth;
            // The field draws over the background and under every number and overlay.
            m_jlBackdrop.DrawBackDrop(canvas);
            // draw
            if(m_iCheckpointNo >0 ){ //Top
                // Level digits at the top left: each digit image is a 30th of the height tall with
                // its own aspect, placed left to right and followed by qguan.
                String szshowtmp = String.valueOf(m_iCheckpointNo);
                iposwidth = m_iScreenWidth/30;
                int iPosHeight = m_iScreenHeight/15 + 10;
                for(int i=0;i<szshowtmp.length();i++){
                    // Subtracting '0' turns a digit character into its value, so '7' gives the
                    // lookup key "q7".
                    String szno = String.valueOf(szshowtmp.charAt(i)-'0');
                    SLUnitBitmap bmtmp = m_jlBackdrop.m_jlBasicBitmapList.GetBitmap("q" + szno);
                    if(bmtmp != null){
                        Rect src = new Rect(0, 0, bmtmp.bitMap.getWidth(), bmtmp.bitMap.getHeight());
                        iBmpHeight = m_iScreenHeight/30;
                        iBmpWidth =  bmtmp.bitMap.getWidth()*iBmpHeight/bmtmp.bitMap.getHeight();
                        Rect dst = new Rect(iposwidth, iPosHeight, iposwidth+iBmpWidth, iPosHeight+iBmpHeight);
                        iposwidth += iBmpWidth;
                        canvas.drawBitmap(bmtmp.bitMap, src, dst, paint);
                    }

                }

                SLUnitBitmap bmguantmp = m_jlBackdrop.m_jlBasicBitmapList.GetBitmap("qguan");
                Rect src = new Rect(0, 0, bmguantmp.bitMap.getWidth(), bmguantmp.bitMap.getHeight());
                iBmpHeight = m_iScreenHeight/30;
                // qguan uses a fixed 200:300 width-to-height ratio instead of its own aspect; on a
                // 2340 px screen that is 78 px tall and 52 px wide.
                iBmpWidth = 200*iBmpHeight/300;
                Rect dst = new Rect(iposwidth, iPosHeight, iposwidth+iBmpWidth, iPosHeight+iBmpHeight);
                canvas.drawBitmap(bmguantmp.bitMap, src, dst, paint);
            }
            //Fruit No
            if(m_jlBackdrop.m_iFruitNo > 0){
                // The remaining count is centred on the screen: digit i is centred at width / 2 -
                // (n - 1) x w / 2 + i x w. For example, two digits 60 px wide on a 1080 px screen
                // are centred at 510 and 570.
                String szshowtmp = String.valueOf(m_jlBackdrop.m_iFruitNo);
                for(int i=0;i<szshowtmp.length();i++){
                    String szno = String.valueOf(szshowtmp.charAt(i)-'0');
                    SLUnitBitmap bmtmp = m_jlBackdrop.m_jlBasicBitmapList.GetBitmap("q" + szno);
                    if(bmtmp != null){
                        Rect src = new Rect(0, 0, bmtmp.bitMap.getWidth(), bmtmp.bitMap.getHeight());
                        iBmpHeight = m_iScreenHeight/13;
                        iBmpWidth =  bmtmp.bitMap.getWidth()*iBmpHeight/bmtmp.bitMap.getHeight();
                        Rect dst = new Rect(m_iScreenWidth/2 - (szshowtmp.length()-1)*iBmpWidth/2 + i*iBmpWidth - iBmpWidth/2, m_iScreenHeight/12 - iBmpHeight/2, m_iScreenWidth/2 - (szshowtmp.length()-1)*iBmpWidth/2 + i*iBmpWidth + iBmpWidth/2, m_iScreenHeight/12 + iBmpHeight/2);
                        canvas.drawBitmap(bmtmp.bitMap, src, dst, paint);
                    }
                }
            }
            // draw No points if not click yellow fruit box
            if(m_iCheckpointNo <= 5 ){
                // The misses left are shown only on levels 1 to 5, right-aligned by reserving a
                // 20th of the height per digit.
                if(m_iNotClickFruitFormNo > 0){
                    String szshowtmp = String.valueOf(m_iNotClickFruitFormNo);
                    iposwidth = m_iScreenWidth - m_iScreenWidth/30 - szshowtmp.length()*(m_iScreenHeight/20);
                    int iPosHeight = m_iScreenHeight/15 + 10;
                    for(int i=0;i<szshowtmp.length();i++){
                        String szno = String.valueOf(szshowtmp.charAt(i)-'0');
                        SLUnitBitmap bmtmp = m_jlBackdrop.m_jlBasicBitmapList.GetBitmap("h" + szno);
                        if(bmtmp != null){
                            Rect src = new Rect(0, 0, bmtmp.bitMap.getWidth(), bmtmp.bitMap.getHeight());
                            iBmpHeight = m_iScreenHeight/20;
                            iBmpWidth =  bmtmp.bitMap.getWidth()*iBmpHeight/bmtmp.bitMap.getHeight();
                            Rect dst = new Rect(iposwidth, iPosHeight, iposwidth+iBmpWidth, iPosHeight+iBmpHeight);
                            iposwidth += iBmpWidth;
                            canvas.drawBitmap(bmtmp.bitMap, src, dst, paint);
                        }
                    }
                }
            }
            /* Grades, max is 5 */
            if(m_iGradeDraw > 0){
                // Stars are capped at five and drawn right-aligned, just above the combo count at
                // a third of the height.
                if(m_iGradeDraw > 5){
                    m_iGradeDraw = 5;
                }
                int iPosHeight, iPosWidth;
                iPosWidth = m_iScreenWidth - m_iScreenWidth/30 - m_iGradeDraw*(m_iScreenHeight/30);
                iPosHeight = m_iScreenHeight/3 - m_iScreenHeight/30;
                for(int i=0; i<m_iGradeDraw;i++){
                    SLUnitBitmap bmtmp = m_jlBackdrop.m_jlBasicBitmapList.GetBitmap("xing");
                    if(bmtmp != null){
                        Rect src = new Rect(0, 0, bmtmp.bitMap.getWidth(), bmtmp.bitMap.getHeight());
                        iBmpHeight = m_iScreenHeight/30;
                        iBmpWidth =  bmtmp.bitMap.getWidth()*iBmpHeight/bmtmp.bitMap.getHeight();
                        Rect dst = new Rect(iPosWidth, iPosHeight, iPosWidth+iBmpWidth, iPosHeight+iBmpHeight);
                        iPosWidth += iBmpWidth;
                        canvas.drawBitmap(bmtmp.bitMap, src, dst, paint);
                    }
                }
            }
            // draw clicked fruit form count at the right side
            if(m_iClickFruitFormNo > 0 && m_iClickFruitFormNo < m_iVictoryNo/5){
                // The small combo count on the right shows only from 1 up to one less than the
                // threshold; at the threshold the big star takes over.
                String szshowtmp = String.valueOf(m_iClickFruitFormNo);
                iposwidth = m_iScreenWidth - m_iScreenWidth/30 - szshowtmp.length()*(m_iScreenHeight/20);
                int iPosHeight = m_iScreenHeight/3;
                for(int i=0;i<szshowtmp.length();i++){
                    String szno = String.valueOf(szshowtmp.charAt(i)-'0');
                    SLUnitBitmap bmtmp = m_jlBackdrop.m_jlBasicBitmapList.GetBitmap("s" + szno);
                    if(bmtmp != null){
                        Rect src = new Rect(0, 0, bmtmp.bitMap.getWidth(), bmtmp.bitMap.getHeight());
                        iBmpHeight = m_iScreenHeight/20;
                        iBmpWidth =  bmtmp.bitMap.getWidth()*iBmpHeight/bmtmp.bitMap.getHeight();
                        Rect dst = new Rect(iposwidth, iPosHeight, iposwidth+iBmpWidth, iPosHeight+iBmpHeight);
                        iposwidth += iBmpWidth;
                        canvas.drawBitmap(bmtmp.bitMap, src, dst, paint);
                    }
                }
            }

            /* draw dynamic score */
            if(m_iClickFruitFormTime < m_iBigTime && m_iClickFruitFormNo > 0 && m_iClickFruitFormNo <= m_iVictoryNo/5){
                // During the display window the centre shows a big star when the count has just
                // reached the threshold, and otherwise the count in digits a fifth of the height
                // tall.
                if(m_iClickFruitFormNo == m_iVictoryNo/5){
                    SLUnitBitmap bmtmp = m_jlBackdrop.m_jlBasicBitmapList.GetBitmap("xing");
                    if(bmtmp != null){
                        Rect src = new Rect(0, 0, bmtmp.bitMap.getWidth(), bmtmp.bitMap.getHeight());
                        iBmpHeight = m_iScreenHeight/7;
                        iBmpWidth =  bmtmp.bitMap.getWidth()*iBmpHeight/bmtmp.bitMap.getHeight();
                        Rect dst = new Rect(m_iScreenWidth/2 - iBmpWidth/2, m_iScreenHeight/3-iBmpHeight/2, m_iScreenWidth/2 + iBmpWidth/2, m_iScreenHeight/3+iBmpHeight/2);
                        canvas.drawBitmap(bmtmp.bitMap, src, dst, paint);
                    }

                } else {
                    String szshowtmp = String.valueOf(m_iClickFruitFormNo);
                    for(int i=0;i<szshowtmp.length();i++){
                        String szno = String.valueOf(szshowtmp.charAt(i)-'0');
                        SLUnitBitmap bmtmp = m_jlBackdrop.m_jlBasicBitmapList.GetBitmap("s" + szno);
                        if(bmtmp != null){
                            Rect src = new Rect(0, 0, bmtmp.bitMap.getWidth(), bmtmp.bitMap.getHeight());
                            iBmpHeight = m_iScreenHeight/5;
                            iBmpWidth =  bmtmp.bitMap.getWidth()*iBmpHeight/bmtmp.bitMap.getHeight();
                            Rect dst = new Rect(m_iScreenWidth/2 - (szshowtmp.length()-1)*iBmpWidth/2 + i*iBmpWidth - iBmpWidth/2, m_iScreenHeight/3 - iBmpHeight/2, m_iScreenWidth/2 - (szshowtmp.length()-1)*iBmpWidth/2 + i*iBmpWidth + iBmpWidth/2, m_iScreenHeight/3+iBmpHeight/2);
                            canvas.drawBitmap(bmtmp.bitMap, src, dst, paint);
                        }
                    }
                }
            }


            // stop
            if(m_bGameRun==false) {
                // Stopped state: the dimming image is cropped to the screen around its centre,
                // cached and drawn over everything before the window.
                Bitmap bmtmp=null;
                if (bmGameRunStop == null) {
                    bmtmp = BitmapFactory.decodeResource(getResources(), R.mipmap.bjly);
                    int bmtmpWidth = bmtmp.getWidth();
                    int bmtmpHeight = bmtmp.getHeight();
                    Rect dstscreen = new Rect(0, 0, m_iScreenWidth, m_iScreenHeight);
                    Rect rectsrc = null;
                    if ((double) m_iScreenWidth / m_iScreenHeight > (double) bmtmpWidth / bmtmpHeight) {
                        rectsrc = new Rect(0, (bmtmpHeight - m_iScreenHeight * bmtmpWidth / m_iScreenWidth) / 2, bmtmpWidth, m_iScreenHeight * bmtmpWidth / m_iScreenWidth + (bmtmpHeight - m_iScreenHeight * bmtmpWidth / m_iScreenWidth) / 2);
                    } else if ((double) m_iScreenWidth / m_iScreenHeight < (double) bmtmpWidth / bmtmpHeight) {
                        rectsrc = new Rect((bmtmpWidth - m_iScreenWidth * bmtmpHeight / m_iScreenHeight) / 2, 0, m_iScreenWidth * bmtmpHeight / m_iScreenHeight + (bmtmpWidth - m_iScreenWidth * bmtmpHeight / m_iScreenHeight) / 2, bmtmpHeight);
                    } else {
                        rectsrc = new Rect(0, 0, bmtmpWidth, bmtmpHeight);
                    }
                    bmGameRunStop = Bitmap.createBitmap(m_iScreenWidth, m_iScreenHeight, Bitmap.Config.ARGB_8888);
                    Canvas tmpcanvas = new Canvas(bmGameRunStop);
                    tmpcanvas.drawBitmap(bmtmp, rectsrc, dstscreen, paint);
                }
                canvas.drawBitmap(bmGameRunStop, 0, 0, paint);

                // The pause window shows the resume, restart and return buttons, hides the pause
                // and next-level buttons and resets the idle counter. The reward button appears
                // only until it has been used once.
                if(m_bShowStop) {
                    DrawStopWindow(canvas);
                    m_iStopTime=0;
                    if(m_ibtStopRun.getVisibility() != View.GONE) {
                        m_ibtStopRun.setVisibility(View.GONE);
                    }
                    if(m_ibtGoRun.getVisibility() != View.VISIBLE) {
                        m_ibtGoRun.setVisibility(View.VISIBLE);
                    }
                    if(m_ibtRestart.getVisibility()!=View.VISIBLE){
                        m_ibtRestart.setVisibility(View.VISIBLE);
                    }
                    if(m_ibtReturn1.getVisibility()!=View.VISIBLE){
                        m_ibtReturn1.setVisibility(View.VISIBLE);
                    }
                    if(m_ibtNextCheckpoint.getVisibility()!=View.GONE){
                        m_ibtNextCheckpoint.setVisibility(View.GONE);
                    }
                    if(m_bRewardVideoAD){
                        if( m_ibtRewardVideoAD.getVisibility()!=View.VISIBLE){
                            m_ibtRewardVideoAD.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Victory draws one star per grade, each a sixth of the window wide, as a centred
                // row a sixth of the way down the window. For example, 3 stars in an 810 px window
                // on a 1080 px screen are 135 px each, centred at 405, 540 and 675.
                if(m_bShowVictory) {
                    Rect rectALLShow = DrawVictoryWindow(canvas);
                    iposwidth = rectALLShow.left+ rectALLShow.width()/2;
                    int iPosHeight = rectALLShow.top + rectALLShow.height()/6;
                    if(m_iGrade>0) {
                        if (m_iGrade > 5) {
                            m_iGrade = 5;
                        }
                        for(int i=0; i<m_iGrade;i++){
                            SLUnitBitmap bmLevletmp = m_jlBackdrop.m_jlBasicBitmapList.GetBitmap("xing");
                            if (bmLevletmp != null) {
                                Rect src = new Rect(0, 0, bmLevletmp.bitMap.getWidth(), bmLevletmp.bitMap.getHeight());
                                iBmpWidth = rectALLShow.width()/6;
                                iBmpHeight = bmLevletmp.bitMap.getHeight() * iBmpWidth / bmLevletmp.bitMap.getWidth();
                                Rect dst = new Rect(iposwidth - (m_iGrade-1)*iBmpWidth/2 + i*iBmpWidth - iBmpWidth/2, iPosHeight, iposwidth - (m_iGrade-1)*iBmpWidth/2 + i*iBmpWidth + iBmpWidth/2, iPosHeight + iBmpHeight);
                                canvas.drawBitmap(bmLevletmp.bitMap, src, dst, paint);
                            }
                        }

                    }

                    m_iStopTime=0;
                    if(m_ibtStopRun.getVisibility() != View.GONE) {
                        m_ibtStopRun.setVisibility(View.GONE);
                    }
                    if(m_ibtNextCheckpoint.getVisibility()!= View.VISIBLE){
                        m_ibtNextCheckpoint.setVisibility(View.VISIBLE);
                    }
                    if(m_ibtRestart.getVisibility()!=View.VISIBLE){
                        m_ibtRestart.setVisibility(View.VISIBLE);
                    }
                    if(m_ibtReturn1.getVisibility()!=View.VISIBLE){
                        m_ibtReturn1.setVisibility(View.VISIBLE);
                    }

                    if(m_bRewardVideoAD){
                        if( m_ibtRewardVideoAD.getVisibility()!=View.VISIBLE){
                            m_ibtRewardVideoAD.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Failure draws the xing image whose number matches the grade (0 to 5), five
                // sixths of the window wide and centred a quarter of the way down the window.
                if(m_bShowFailure) {
                    Rect rectALLShow = DrawFailureWindow(canvas);

                    iposwidth = rectALLShow.left+ rectALLShow.width()/2;
                    int iPosHeight = rectALLShow.top + rectALLShow.height()/6 + rectALLShow.height()/12;
                    if (m_iGrade >= 0) {
                        SLUnitBitmap bmLevletmp = m_jlBackdrop.m_jlBasicBitmapList.GetBitmap("xing" + String.valueOf(m_iGrade));
                        if (bmLevletmp != null) {
                            Rect src = new Rect(0, 0, bmLevletmp.bitMap.getWidth(), bmLevletmp.bitMap.getHeight());
                            iBmpWidth = rectALLShow.width()*5/6;
                            iBmpHeight = bmLevletmp.bitMap.getHeight() * iBmpWidth / bmLevletmp.bitMap.getWidth();

                            Rect dst = new Rect(iposwidth - iBmpWidth/2, iPosHeight, iposwidth + iBmpWidth/2, iPosHeight + iBmpHeight);
                            canvas.drawBitmap(bmLevletmp.bitMap, src, dst, paint);
                        }
                    }

                    m_iStopTime=0;
                    if(m_ibtStopRun.getVisibility() != View.GONE) {
                        m_ibtStopRun.setVisibility(View.GONE);
                    }
                    if(m_ibtRestart.getVisibility()!=View.VISIBLE){
                        m_ibtRestart.setVisibility(View.VISIBLE);
                    }
                    if(m_ibtReturn1.getVisibility()!=View.VISIBLE){
                        m_ibtReturn1.setVisibility(View.VISIBLE);
                    }
                    if(m_bRewardVideoAD){
                        if( m_ibtRewardVideoAD.getVisibility()!=View.VISIBLE){
                            m_ibtRewardVideoAD.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }



        }
    }
}
