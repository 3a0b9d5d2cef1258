package com.fenralin.sxwht;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    int m_iScreenWidth, m_iScreenHeight;//屏幕尺寸
    int m_iInterFace = -1;
    FrameLayout m_flMainInterface = null;//主界面
    int m_iCheckpointNo = 1;//游戏关数

    FrameLayout m_flGameRun = null;//游戏窗口

    JLBackdrop m_jlBackdrop = new JLBackdrop();//游戏背景层

    int m_iXS;//按钮点击音效
    SoundPool m_spPlay = null;//按钮点击音效

    boolean m_bGameRun = true;//游戏循环是否在运行
    boolean m_bBgm = true;//背景音乐播放开关

    /**
     * 登录界面
     */
    void InitLoginFace(){
        FrameLayout flLoginFace = new FrameLayout(this);//登录窗口根容器
        setContentView(flLoginFace);

        class DrawLogin extends View{
            Bitmap bmMainInterfaceBackground = null;
            Bitmap bmQQ1 = null, bmQQ2 = null, bmWX1 = null, bmWX2 = null;

            boolean m_bQQMove = false, m_bWXMove = false;
            boolean m_bQQDown = false, m_bWXDown = false;

            public DrawLogin(Context context) {
                super(context);
            }

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);

                // The background, signature and logo are composed only once, on the first draw.
                // Later frames just blit the cached bitmap and the icons.
                if(bmMainInterfaceBackground == null){
                    //获取logo图
                    Bitmap bmTemporary = BitmapFactory.decodeResource(getResources(), R.mipmap.sxwht);

                    Bitmap bmSign = null;
                    int iStatus_num = 0;
                    // nextInt(3) returns 0, 1 or 2. Each value picks one of the three signature
                    // images.
                    iStatus_num = (new Random()).nextInt(3);//随机签名图标
                    if (iStatus_num == 0)
                        bmSign = BitmapFactory.decodeResource(getResources(), R.mipmap.sign0);
                    else if (iStatus_num == 1)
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
                    // The signature sits directly under the logo, which starts at 1/6 of the
                    // screen height. It is scaled to the same width as the logo.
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
                // The icons are 1/6 of the screen width, at a 235:310 aspect. On a 1080 px screen
                // that is 180x237, with the QQ icon at x=270 and the WX icon at x=630.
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
        dlGame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){

                    int iW = m_iScreenWidth / 6;
                    int iH = iW * 310 / 235;

                    // The hit test below uses left + iW as the right edge and the fixed band from
                    // 8/12 of the height to that plus iH. It does not use rcDes_qq.right. The
                    // comparisons are strict, so a touch exactly on an edge misses.
                    Rect rcDes_qq = new Rect(iW * 2 - iW / 2, m_iScreenHeight * 8 / 12, iW, m_iScreenHeight * 8 / 12 + iH);
                    Rect rcDes_wx = new Rect(iW * 3 + iW / 2, m_iScreenHeight * 8 / 12, iW, m_iScreenHeight * 8 / 12 + iH);

                    // A press on an icon sets both its Down flag and its Move flag. The Move flag
                    // selects the pressed image in onDraw.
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
                    // A toast is shown only when the finger both went down and came up inside the
                    // same icon. A press that slides out and back keeps Down true, so it still
                    // counts.
                    if((int)event.getX() > rcDes_qq.left &&
                            (int)event.getX() < rcDes_qq.left + iW &&
                            (int)event.getY() > m_iScreenHeight * 8 / 12 &&
                            (int)event.getY() < m_iScreenHeight * 8 / 12 + iH
                            && dlGame.m_bQQDown == true) {
                        Toast.makeText(MainActivity.this, "网络连接不畅，登录无法进行，请确定网络通畅。", Toast.LENGTH_SHORT).show();
                    }
                    // Both flags are always cleared on release, so the next gesture starts from a
                    // clean state.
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

                    // While dragging, only the pressed image follows the finger. Down is left
                    // unchanged, so the release check still needs the original press.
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
                // Every touch event triggers a redraw so the icon images track the Move flags.
                dlGame.postInvalidate();

                // Returning true keeps the view receiving MOVE and UP events for this gesture.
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

                // The cropped background and the logo are rendered once into a screen-sized bitmap
                // and reused on every later draw.
                if(bmMainInterfaceBackground == null){
                    //获取主底板背景图
                    Bitmap bmTemporary = BitmapFactory.decodeResource(getResources(), R.mipmap.zbj);
                    Bitmap tmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.sxwht);

                    int iWidth = bmTemporary.getWidth();
                    int iHeight = bmTemporary.getHeight();

                    Rect main_interface = new Rect(0, 0, m_iScreenWidth, m_iScreenHeight);//背景图绘制区域
                    Rect image_region;//背景图裁剪区域

                    // If the screen is relatively wider than the image, the full image width is
                    // kept and only its bottom rows are used. For example, a 1000x2000 image on a
                    // 1080x1920 screen (0.5625 > 0.5) gives a crop top of 2000 - 1920*1000/1080 =
                    // 223. If the screen is relatively narrower, a centred column of full height
                    // is cut instead.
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
                    // The logo is placed half its own height below the top edge.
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
        // iW holds the button height here and iH its width, at a 673:158 aspect. On a 1920 px tall
        // screen that is 112 px high and 477 px wide.
        int iW = m_iScreenHeight / 17;
        int iH = iW * 673 / 158;
        flp0.setMargins(m_iScreenWidth / 2 - iH / 2, m_iScreenHeight*9/12, 0, 0);
        flp0.width = iH;
        flp0.height = iW;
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
                // Returning false lets the click listener still fire after the pressed image is
                // swapped.
                return false;
            }
        });
        iBut0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_spPlay.play(m_iXS, 0.1f, 0.1f, 0, 0, 1);
                //获取游戏进行时关数
                File fGe = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/tg");
                try {
                    FileInputStream fis = new FileInputStream(fGe);

                    byte[] bT = new byte[4];
                    fis.read(bT, 0, 4);
                    m_iCheckpointNo = MainActivity.ByteToInt(bT);

                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The game view is built only on the first start. Later starts reset and reload
                // the existing backdrop and reuse m_flGameRun.
                if (m_flGameRun == null) {
                    m_iInterFace = 1;
                    m_bGameRun = true;

                    InitGameRun();

                    RefreshGameNumerical();
                } else {
                    m_iInterFace = 1;

                    m_jlBackdrop.ResetBackdrop();

                    m_jlBackdrop.LoadBackdrop(m_iCheckpointNo);

                    RefreshGameNumerical();

                    // The loop is restarted only when it has stopped, so a running loop is not
                    // started a second time.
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
        // The mail and music buttons are square, 1/18 of the screen height. They are stacked from
        // 1/3 of the height downward.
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
        iBut1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The pressed image depends on the current music state, so the on and off buttons
                // each show their own pressed image.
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
                // BgmInit runs after the new state is stored by BgmSeting, so it sees the updated
                // m_bBgm.
                BgmInit();
            }
        });
        //初始化隐私协议按钮
        ImageButton iPrivacy = new ImageButton(this);
        FrameLayout.LayoutParams flpPrivacy = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The privacy button is 1/40 of the screen height, at a 1530:116 aspect, and sits on the
        // bottom edge. On a 1920 px screen that is 48 px high and 633 px wide.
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
        iPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InitPrivacyFace();
            }
        });
    }

    /**
     * 检查是否安装了微博客户端（参数未使用）
     */
    boolean IsAvilible(String strPackageName){
        // The argument is not used. The result only says whether the package "com.sina.weibo" is
        // installed, compared ignoring case.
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
        // Level layouts are the asset files named "1" through "40", read in order.
        for (int i = 1; i <= 40; i++) {
            ReadFruitForm_Assets(String.valueOf(i));
        }
    }

    /**
     * 从assets读取一关的水果布局
     */
    void ReadFruitForm_Assets(String strFileName){
        try {
            InputStream is = getResources().getAssets().open(strFileName);
            byte[] bType = new byte[2];
            // The return value of available() is ignored.
            is.available();
            JLFruitForm form = new JLFruitForm();
            // A single form object is used for every record of this file.
            m_jlBackdrop.m_jlFruitBasicDataList.LoadFruitBasicData(form);
            //每条记录：类型字符 + 四个整数
            while (is.read(bType) != -1) {
                char cType = ByteToChar(bType);
                byte[] bT = new byte[4];
                // If a read hits the end of the stream, that field becomes 0 instead of failing.
                int iFirst = is.read(bT) != -1 ? ByteToInt(bT) : 0;
                int iSecond = is.read(bT) != -1 ? ByteToInt(bT) : 0;
                int iThird = is.read(bT) != -1 ? ByteToInt(bT) : 0;
                int iFourth = is.read(bT) != -1 ? ByteToInt(bT) : 0;
                // Only 's', 'f' and 'y' change the name. Any other type reuses the name from the
                // previous record.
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

}
