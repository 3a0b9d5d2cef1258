package com.fenralin.sxwht;

import android.media.SoundPool;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    int m_iDJQP1;//对战起跑
    int m_iDJQP2;//对战起跑
    int m_iDJQP3;//对战起跑
    int m_iDJQP4;//对战起跑
    int m_iDJQP5;//对战起跑
    int m_iDJQP6;//对战起跑
    int m_iDJQP7;//对战起跑
    int m_iDJQP8;//对战起跑
    int m_iCheckpointNo = 1;//关卡号
    JLBackdrop m_jlBackdrop = new JLBackdrop();
    GameRunView m_GRView = null;
    SoundPool m_spPlay = null;//音效

    boolean m_bShowVictory = false;//显示胜利画面
    boolean m_bShowFailure = false;//显示失败画面
    boolean m_bShowStop = false;//显示暂停画面
    int m_iStopTime = 0;//运行计数，不让程序无限运行
    boolean m_bGameRun = true;//游戏启停
    Thread m_ths = null;//线程
    /**
     * Each miss lowers this value. At 0 the failure countdown begins.
     */
    int m_iNotClickFruitFormNo=3;//点错次数用完后进入失败倒计时
    int m_iVictoryNo=50;//其五分之一为连击达标次数
    int m_iClickFruitFormNo = 0;//连击次数
    int m_iClickFruitFormTime = 0;//连击状态计时
    int m_iBigTime=40;//连击状态总时间(默认40)
    int m_iGrade=0;//评级分数分为0、1、2、3、4、5一共六个等级
    int m_iGradeDraw=0;//用来画星

    //功能为随机播放点击音效
    void DjqpPlay() {
        Random rand = new Random();
        // nextInt(8) returns 0 to 7. Value 0 falls into the else branch, so each of the eight
        // sounds has a 1/8 chance.
        int iRand = rand.nextInt(8);
        if (iRand == 1) {
            m_spPlay.play(m_iDJQP1, (float) 0.2, (float) 0.2, 0, 0, 1);
        } else if (iRand == 2) {
            m_spPlay.play(m_iDJQP2, (float) 0.2, (float) 0.2, 0, 0, 1);
        } else if (iRand == 3) {
            m_spPlay.play(m_iDJQP3, (float) 0.2, (float) 0.2, 0, 0, 1);
        } else if (iRand == 4) {
            m_spPlay.play(m_iDJQP4, (float) 0.2, (float) 0.2, 0, 0, 1);
        } else if (iRand == 5) {
            m_spPlay.play(m_iDJQP5, (float) 0.2, (float) 0.2, 0, 0, 1);
        } else if (iRand == 6) {
            m_spPlay.play(m_iDJQP6, (float) 0.2, (float) 0.2, 0, 0, 1);
        } else if (iRand == 7) {
            m_spPlay.play(m_iDJQP7, (float) 0.2, (float) 0.2, 0, 0, 1);
        } else {
            m_spPlay.play(m_iDJQP8, (float) 0.2, (float) 0.2, 0, 0, 1);
        }
    }

    //功能为随机播放嗖嗖的音效
    void QpzlPlay() {
        Random rand = new Random();
        // nextInt(4) returns 0 to 3. Value 0 plays m_iQPZL4, so each of the four sounds has a 1/4
        // chance.
        int iRand = rand.nextInt(4);
        if (iRand == 1) {
            m_spPlay.play(m_iQPZL1, (float) 0.4, (float) 0.4, 0, 0, 1);
        } else if (iRand == 2) {
            m_spPlay.play(m_iQPZL2, (float) 0.4, (float) 0.4, 0, 0, 1);
        } else if (iRand == 3) {
            m_spPlay.play(m_iQPZL3, (float) 0.4, (float) 0.4, 0, 0, 1);
        } else {
            m_spPlay.play(m_iQPZL4, (float) 0.4, (float) 0.4, 0, 0, 1);
        }
    }

    //自动暂停，显示暂停画面
    void StopGame() {
        // A pause must not replace a victory or failure screen that is already shown.
        if (m_bShowVictory || m_bShowFailure) {
            return;
        }
        m_bShowStop = true;
        // Clearing m_bGameRun ends the game thread's loop after its current tick.
        m_bGameRun = false;
        m_GRView.postInvalidate();
    }

    //吐司显示广告标语
    void ADBanner() {
        Random rand = new Random();
        // nextInt(4) returns 0 to 3. Value 0 shows the last slogan.
        int iRand = rand.nextInt(4);
        Toast toast;
        if (iRand == 1) {
            toast = Toast.makeText(this, "正向看广告，发现不知道的知识！", Toast.LENGTH_SHORT);
            ImageView imgCodeProject = new ImageView(this);
            imgCodeProject.setImageResource(R.mipmap.yh1);
            LinearLayout toastView = (LinearLayout) toast.getView();
            toastView.setOrientation(LinearLayout.HORIZONTAL);
            toastView.addView(imgCodeProject, 0);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        } else if (iRand == 2) {
            toast = Toast.makeText(this, "反向看广告，看到不一样的内容！", Toast.LENGTH_SHORT);
            ImageView imgCodeProject = new ImageView(this);
            imgCodeProject.setImageResource(R.mipmap.yh1);
            LinearLayout toastView = (LinearLayout) toast.getView();
            toastView.setOrientation(LinearLayout.HORIZONTAL);
            toastView.addView(imgCodeProject, 0);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        } else if (iRand == 3) {
            toast = Toast.makeText(this, "侧向看广告，体验不一样的乐趣！", Toast.LENGTH_SHORT);
            ImageView imgCodeProject = new ImageView(this);
            imgCodeProject.setImageResource(R.mipmap.yh1);
            LinearLayout toastView = (LinearLayout) toast.getView();
            toastView.setOrientation(LinearLayout.HORIZONTAL);
            toast.setGravity(Gravity.TOP, 0, 0);
            toastView.addView(imgCodeProject, 0);
            toast.show();

        } else {
            toast = Toast.makeText(this, "广告即内容，发现不一样的生活！", Toast.LENGTH_SHORT);
            ImageView imgCodeProject = new ImageView(this);
            imgCodeProject.setImageResource(R.mipmap.yh1);
            LinearLayout toastView = (LinearLayout) toast.getView();
            toastView.setOrientation(LinearLayout.HORIZONTAL);
            toastView.addView(imgCodeProject, 0);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }
    }

    //游戏线程
    void GameRun() {
        // A new thread is created on every call. The old one ends only when m_bGameRun is false.
        m_ths = null;
        m_ths = new Thread(new Runnable() {
            @Override
            public void run() {
                while (m_bGameRun) {
                    //得到点击
                    char cTakeClick = m_jlBackdrop.TakeClick();
                    // '!' means there is no click this tick. Lowercase 's', 'f' and 'y' count as
                    // hits, uppercase 'S', 'F' and 'Y' count as misses, and ' ' is handled on its
                    // own.
                    if (cTakeClick != '!') {
                        if (cTakeClick == 's' || cTakeClick == 'f' || cTakeClick == 'y') {
                            m_iClickFruitFormNo++;
                            // With m_iVictoryNo at 50 the combo target is 50 / 5 = 10. Only the
                            // 10th hit in a row raises the grade, and the grade never goes above
                            // 5.
                            if (m_iClickFruitFormNo == m_iVictoryNo / 5) {
                                //这里增加星级
                                m_iGrade++;
                                if (m_iGrade > 5){
                                    m_iGrade=5;
                                }
                            } else if (m_iClickFruitFormNo > m_iVictoryNo / 5) {
                                m_iClickFruitFormNo = 1;
                                m_iGradeDraw = m_iGrade;
                            }
                            // Each hit restarts the combo window, so the count survives only while
                            // m_iClickFruitFormTime stays below m_iBigTime.
                            m_iClickFruitFormTime=0;
                            //播放音效
                            DjqpPlay();
                        }
                        else {
                            if(cTakeClick ==' '){
                                if(m_iClickFruitFormNo >= m_iVictoryNo / 5){
                                    m_spPlay.play(m_iLJ10, (float) 0.3, (float) 0.3, 0, 0, 1);
                                    m_jlBackdrop.m_bRefreshDraw = true;
                                }
                            }
                            if (cTakeClick == 'S' || cTakeClick == 'F' || cTakeClick == 'Y') {//点错
                                m_iNotClickFruitFormNo--;
                                m_iClickFruitFormNo=0;
                                m_spPlay.play(m_iDJCW, (float) 0.4, (float) 0.4, 0, 0, 1);
                            }
                            if (m_iNotClickFruitFormNo > 0) {
                                // This closes the combo window at once, but only while misses are
                                // left. After the last miss the timer is left alone, so the
                                // failure countdown can start from its current value.
                                m_iClickFruitFormTime=m_iBigTime;
                            }
                            m_iGradeDraw=m_iGrade;//画星，同步真实星级至画面
                        }
                    }
                    if(m_iClickFruitFormTime <m_iBigTime) {
                        m_iClickFruitFormTime++;
                        // The combo ran out at exactly 10 hits, so the raised grade becomes
                        // visible and the combo sound plays.
                        if (m_iClickFruitFormNo == m_iVictoryNo / 5 && m_iClickFruitFormTime == m_iBigTime) {
                            m_iGradeDraw=m_iGrade;
                            m_spPlay.play(m_iLJ10, (float) 0.4, (float) 0.4, 0, 0, 1);
                            m_jlBackdrop.m_bRefreshDraw = true;
                        }
                    }
                    if (m_iNotClickFruitFormNo > 0) {
                        if (m_jlBackdrop.Run()){
                            QpzlPlay();
                        }
                        // When every fruit is cleared, the next checkpoint number is saved as 4
                        // bytes to "tg" in the files directory. The file is overwritten each time.
                        // A write error is only printed, and victory is still shown.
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
                            // This delay comes before the victory sound and before the flags that
                            // stop the loop and show the victory screen.
                            SystemClock.sleep(600);
                            m_spPlay.play(m_iVictory, (float) 0.4, (float) 0.4, 0, 0, 1);
                            m_bGameRun = false;
                            m_bShowVictory = true;
                            vivoBannerAD();//展示banner广告
                            vivoInterstitialAD();//展示插屏广告
                        }
                    }else {
                        // Once the misses are used up, line 182 adds one per tick and the two
                        // decrements here take away two. Below m_iBigTime that is a net loss of
                        // one per tick. Starting from 39, failure is reached after about 90 ticks,
                        // which is about 2.25 s at 25 ms per tick.
                        if (m_iClickFruitFormTime < m_iBigTime) {//失败倒计时
                            if(m_jlBackdrop.Run()){
                                QpzlPlay();
                            }
                            // Failure fires once, because m_bGameRun becomes false and the loop
                            // exits after this tick.
                            if(m_iClickFruitFormTime <= -50){
                                m_spPlay.play(m_iFailure, (float) 1, (float) 1, 0, 0, 1);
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
                    // 7200 ticks of at least 14 ms each run for roughly 100 to 180 s before the
                    // game pauses itself.
                    if (m_iStopTime > 3600 * 2) {
                        StopGame();
                    }
                }
                // This runs after any exit from the loop (victory, failure or pause), so the music
                // stops in every case.
                BgmPause();
                m_ths = null;
            }
        });
        m_ths.start();
        m_GRView.postInvalidate();
        BgmStart();//开始背景音乐
    }

    int m_iDJCW;//对战错误

    int m_iLJ10;//连接动作

    int m_iVictory;
    int m_iFailure;
    int m_iQPZL1;//嗖11
    int m_iQPZL2;//嗖12
    int m_iQPZL3;//嗖13

    int m_iQPZL4;//嗖14

}
