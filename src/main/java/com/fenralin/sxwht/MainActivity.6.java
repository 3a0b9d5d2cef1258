package com.fenralin.sxwht;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.appcompat.app.AppCompatActivity;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    /************************************* interFace manager ************************************/
    int m_iInterFace = -1;		// 界面索引
    int m_iScreenWidth, m_iScreenHeight;

    /*****************************GameRun const value*****************************/
    int m_iUnitDiameterSize;

    /*****************************MainInterFace*****************************/
    FrameLayout m_flMainInterface = null;		// 主界面容器



    /*****************************GameRun*****************************/
    int m_iCheckpointNo = 1;
    FrameLayout m_flGameRun = null;		// 游戏运行容器
    JLBackdrop m_jlBackdrop = new JLBackdrop();		// 游戏运行背景窗口
    boolean m_bGameRun = true;
    /**
     * Reads a fruit layout file as a run of fixed-size records: a 2-byte type code, then four
     * 4-byte ints for X, Y, incline and hierarchy. Each record adds one fruit to a new
     * JLFruitForm. If the file does not exist, nothing is loaded and no error is raised.
     */
    void ReadFruitForm_File(String strForm_FilePath)
    {
        // Stored coordinates are scaled by the unit diameter as a percentage. For example, a
        // diameter of 150 gives 1.5, so a stored X of 40 becomes 60.
        double precent = m_iUnitDiameterSize/100.0;

        char chFruitType;
        int iPosX, iPosY, iIncline, iHierarchy;

        // 内部存储
        File readFile = new File(strForm_FilePath);		// 打开文件
        if(readFile.exists())
        {
            // An IOException only prints a stack trace, so fruits already inserted before the
            // error stay in the form.
            try
            {
                // 获取文件的输入流
                FileInputStream inputStream = new FileInputStream(readFile);

                // 布阵数据读取
                byte[] bt_FormData = null;
                bt_FormData = new byte[2];
                inputStream.available();	// 获取可读文件的总长度

                // 新建水果布阵
                JLFruitForm jlFruitForm = new JLFruitForm();

                // Load all fruits basic data
                m_jlBackdrop.m_jlFruitBasicDataList.LoadFruitBasicData(jlFruitForm);

                // 读取每个水果的类型和数据
                while(inputStream.read(bt_FormData)!=-1)
                {
                    chFruitType = ByteToChar(bt_FormData);

                    // One 4-byte buffer is reused for all four int fields, so each read overwrites
                    // the previous value before it is converted.
                    byte[] bt_UnitData = new byte[4];
                    if(inputStream.read(bt_UnitData)!=-1)
                        iPosX = ByteToInt(bt_UnitData);
                    else
                        iPosX = 0;
                    // The compound assignment multiplies as a double, then narrows back to int,
                    // dropping the fraction. For example, 33 * 1.5 = 49.5 becomes 49.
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
                    // Incline is scaled like the coordinates, but hierarchy below is not, because
                    // it is a layer order rather than a distance.
                    iIncline *= precent;			// adaptive the UnitDiameterSize

                    if(inputStream.read(bt_UnitData)!=-1)
                        iHierarchy = ByteToInt(bt_UnitData);
                    else
                        iHierarchy = 0;

                    // Only 's', 'f' and 'y' set the name. Any other type code leaves m_strName as
                    // it was for the previous record, or at its initial value for the first one.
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


    /*****************************GameRunView*****************************/
    GameRunView m_GRView = null;

    // ShowVictory
    boolean m_bShowVictory = false;
    boolean m_bShowFailure = false;
    boolean m_bShowStop = false;

    int m_iXS;		// sound effects
    SoundPool m_spPlay = null;

    ImageButton m_ibtStopRun = null;
    ImageButton m_ibtGoRun = null;
    ImageButton m_ibtRestart = null;
    ImageButton m_ibtReturn1 = null;
    ImageButton m_ibtNextCheckpoint = null;
    ImageButton m_ibtRewardVideoAD = null;
    int m_iRewardVideoAD = 4;
    boolean m_bRewardVideoAD = true;
    int m_iStopTime = 0;

    void InitGameRun()
    {
        m_flGameRun = new FrameLayout(this);
        setContentView(m_flGameRun);

        // Initialization backdrop
        String strForm_FilePath = getApplicationContext().getFilesDir().getAbsolutePath();	// 获取内存地址
        // The playfield height passed to the backdrop excludes a bottom strip of screenWidth /
        // 6.4. For example, a width of 1080 gives 168.75, rounded to 169 pixels.
        m_jlBackdrop.InitBackdrop(strForm_FilePath, m_iUnitDiameterSize, m_iScreenWidth, m_iScreenHeight - Math.round(m_iScreenWidth / 6.4f));

        // load fruit form
        LoadFruitForm();

        // load backdrop data
        m_jlBackdrop.LoadBackdrop(m_iCheckpointNo);

        m_GRView = new GameRunView(this);
        m_flGameRun.addView(m_GRView);
        m_GRView.setOnTouchListener
                (
                        new View.OnTouchListener()
                        {
                            @Override
                            public boolean onTouch(View v, MotionEvent event)
                            {
                                // Fruit taps are handled only while the game runs and only on
                                // ACTION_DOWN, so a single tap counts once, not again on move or
                                // up.
                                if(m_bGameRun)
                                    if(event.getAction() == MotionEvent.ACTION_DOWN)
                                        m_jlBackdrop.ClickFruitForm((int) event.getX(), (int) event.getY());

                                // Any touch on the play view resets the idle counter, including
                                // touches while the game is paused.
                                m_iStopTime = 0;

                                // Returning true consumes the whole gesture, so the view keeps
                                // receiving the rest of it.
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

        // nextInt(4) yields 0 to 3. Values 1, 2 and 3 pick adb1, adb2 and adb3, and 0 falls
        // through to adb4.
        m_iRewardVideoAD = new Random().nextInt(4);


        Bitmap bit = BitmapFactory.decodeResource(getResources(), R.mipmap.ctzt);
        int iStartX, iStartY, iWidth, iHeight;
        // The menu buttons are sized from the ctzt panel image drawn at three quarters of the
        // screen width, keeping its aspect ratio. For example, with a width of 1080 and a 600x800
        // image, the panel is 810 wide and 1080 tall.
        int iRealWidth = m_iScreenWidth * 3 / 4;
        int iRealHeight = iRealWidth * bit.getHeight() / bit.getWidth();
        iStartX = m_iScreenWidth / 2;
        iStartY = m_iScreenHeight / 4;
        // Each button is one eighth of the panel height, and its width follows the 500:158 aspect
        // of the button art. For example, a panel height of 1080 gives 135 by 427.
        iHeight = iRealHeight / 8;
        iWidth = iHeight * 500 / 158;
        FrameLayout.LayoutParams flParam_GoRun = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Buttons are centred horizontally and stacked at 2/6, 3/6 and 4/6 of the panel height
        // below the top quarter of the screen. iRealHeight / 6 is integer division, so it
        // truncates before the multiply.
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
                                // Swaps to the pressed artwork on down and back on up. Returning
                                // false lets the click listener still fire.
                                if(event.getAction() == MotionEvent.ACTION_DOWN)
                                    v.setBackgroundResource(R.mipmap.jx1);
                                else if(event.getAction() == MotionEvent.ACTION_UP)
                                    v.setBackgroundResource(R.mipmap.jx);
                                return false;
                            }
                        }
                );
        m_ibtGoRun.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                m_spPlay.play(m_iXS, 0.1f, 0.1f, 0, 0, 1);

                                // Clearing all overlay flags before resuming hides any victory,
                                // failure or pause overlay on the next draw.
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
                                // The run flag guards GameRun so a second resume cannot start it
                                // twice while it is already running.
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
        m_ibtRestart.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                m_spPlay.play(m_iXS, 0.1f, 0.1f, 0, 0, 1);

                                // Restart clears the backdrop before reloading the same checkpoint
                                // number, so no fruits from the earlier attempt remain.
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
        m_ibtReturn1.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                m_spPlay.play(m_iXS, 0.1f, 0.1f, 0, 0, 1);

                                // Return switches to the main interface and clears the run flag.
                                // The game stops, and a later resume or restart starts GameRun
                                // afresh.
                                m_iInterFace = 0;
                                setContentView(m_flMainInterface);
                                RefreshGameNumerical();

                                m_bShowVictory = false;
                                m_bShowFailure = false;
                                m_bShowStop = false;
                                m_bGameRun = false;

                                if(v.getVisibility() != View.GONE)
                                    v.setVisibility(View.GONE);
                                // The pause button is made visible again so it is already shown
                                // when this screen is next displayed.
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
        // Next uses the same slot as the resume button. The handlers shown never make both visible
        // at once.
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

                                // The order matters: clear the backdrop, advance the checkpoint,
                                // then load, so the new level is built on an empty backdrop.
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
        // The pause button sits near the top-left corner. Its height is 1/24 of the screen, and
        // its width follows the 238:251 aspect of its image.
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
        m_ibtStopRun.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                m_spPlay.play(m_iXS, 0.1f, 0.1f, 0, 0, 1);

                                // Pausing shows resume, restart and return. m_bShowStop is left
                                // unchanged here and is cleared by the resume, restart and next
                                // handlers.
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

                                // StopGame is called only after the buttons are switched, so the
                                // menu is already in place when the game halts.
                                StopGame();
                            }
                        }
                );

        FrameLayout.LayoutParams flParam_RewardVideoAD = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The reward banner spans three quarters of the screen width, is centred, and starts at
        // three quarters of the screen height. Its height follows a 220:1000 aspect, for example
        // 810 wide gives 178 tall.
        iRealWidth = m_iScreenWidth * 3 / 4;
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
                                    // The pressed image uses the add set with the same index rule
                                    // as the adb set, so 0 maps to add4.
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
        m_ibtRewardVideoAD.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // A new index is drawn before the button is hidden, so the next
                                // time it is shown it may use different artwork. The touch
                                // listener reads the same field.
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

                                // The flag is cleared before the reward video is requested, so the
                                // button stays hidden until something resets the flag.
                                m_bRewardVideoAD = false;
                                vivoRewardVideoAD();
                            }
                        }
                );

        // GameRun is started only after every view is added and every listener is set, so the
        // first frame sees all the buttons.
        GameRun();
    }

}
