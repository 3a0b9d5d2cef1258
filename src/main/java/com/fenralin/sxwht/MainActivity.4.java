package com.fenralin.sxwht;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    //屏幕尺寸
    int m_iScreenWidth;
    int m_iScreenHeight;

    //当前界面编号，4:隐私协议界面
    int m_iInterFace=-1;

    //隐私协议界面
    FrameLayout m_flPrivacyface = null;

    //当前关卡
    int m_iCheckpointNo=1;
    JLBackdrop m_jlBackdrop=new JLBackdrop();
    int m_iNotClickFruitFormNo=3;
    int m_iVictoryNo=50;//完成游戏需要的点击数
    int m_iClickFruitFormNo=0;
    int m_iClickFruitFormTime=0;//水果动画播放倒计时
    int m_iBigTime=40;//水果动画播放总时间
    int m_iGrade=0;//总积分
    int m_iGradeDraw=0;//显示的积分

    //闪屏
    FrameLayout m_flSplash = null;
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
                    Bitmap bmSplash = BitmapFactory.decodeResource(getResources(), R.mipmap.sxwht);
                    Bitmap bmGameadvice= BitmapFactory.decodeResource(getResources(), R.mipmap.gameadvice);
                    Bitmap bmAge= BitmapFactory.decodeResource(getResources(), R.mipmap.age);
                    Bitmap bmSign;
                    Random random=new Random();
                    // One of three signature images is picked at random on each splash build.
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
                    // The age badge is one eighth of the screen wide and starts at three quarters
                    // of the screen height; its height keeps the source aspect ratio.
                    int its=m_iScreenWidth/8;
                    int its1=bmAge.getHeight()*(its)/bmAge.getWidth();
                    //画适龄提示
                    canvasbmNew.drawBitmap(bmAge, srcRectBgroundSrc,
                            new Rect((m_iScreenWidth-its)/2,m_iScreenHeight*3/4,(m_iScreenWidth-its)/2+its, m_iScreenHeight*3/4+its1),
                            new Paint());
                    //画建议
                    Rect srcRectBgroundSrc1 = new Rect(0, 0,bmGameadvice.getWidth(),  bmGameadvice.getHeight());
                    int its2=m_iScreenWidth*6/8;
                    int its3=bmGameadvice.getHeight()*(its2)/bmGameadvice.getWidth();
                    // The advice image is six eighths of the screen wide, and its bottom edge sits
                    // half its own height above the screen bottom.
                    canvasbmNew.drawBitmap(bmGameadvice, srcRectBgroundSrc1,
                            new Rect((m_iScreenWidth-its2)/2,m_iScreenHeight-(its3+its3/2),(m_iScreenWidth-its2)/2+its2, m_iScreenHeight-its3/2),
                            new Paint());
                    //画签名
                    Rect srcRectBgroundSrc2 = new Rect(0, 0,bmSign.getWidth(),  bmSign.getHeight());
                    int its4=m_iScreenWidth*6/8;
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
                    canvas.drawBitmap(bmMainInterfaceBackground, 0, 0,
                            p);
            }
        }
        DrawSplash drawSplash = new DrawSplash(MainActivity.this);
        m_flSplash.addView(drawSplash);//添加canvas到layout
    }

//判断是否要进入隐私协议界面
    void IntoFace(){
        // An empty file named "Privacy" in the app files directory is the only record that the
        // user has accepted; its contents are never read, only whether it exists.
        if (new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/Privacy").exists()) {
            vivoLogin();
        }
        else {
            InitPrivacyFace();
        }
    }



//刷新游戏参数
    void RefreshGameNumerical(){
       // Levels 1–2 need 15 taps, 3–5 and 6–10 need 20, and then the goal rises by 5 per band up
       // to 50 beyond level 128; from level 6 on only one non-click fruit form is used.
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

        // Refreshing copies the tap goal into the backdrop fruit count, resets both scores, and
        // restarts the fruit animation countdown at its full length.
        m_jlBackdrop.m_iFruitNo=m_iVictoryNo;
        m_iGrade=0;
        m_iGradeDraw=0;
        m_iClickFruitFormNo=0;
        m_iClickFruitFormTime=m_iBigTime;
    }


   
   //初始化隐私协议界面
    void InitPrivacyFace(){
        
        m_iInterFace=4;
        if (m_flPrivacyface==null){
            // The whole layout and every listener are built only when m_flPrivacyface is null;
            // later calls reuse the same FrameLayout and only set the interface number and content
            // view again.
            m_flPrivacyface = new FrameLayout(MainActivity.this);

       

        Bitmap bmPrivacyG = BitmapFactory.decodeResource(this.getResources(), R.mipmap.privacyg);
        Bitmap bmPrivacy = BitmapFactory.decodeResource(this.getResources(), R.mipmap.privacy);
        Bitmap bmPrivacy1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.privacy1);
        Bitmap bmPrivacy2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.privacy2);

        int iPrivacyW = m_iScreenWidth*6/8;
        int iPrivacyH = bmPrivacy.getHeight()*iPrivacyW/ bmPrivacy.getWidth();
        int iPrivacy1W =  bmPrivacy1.getWidth()*iPrivacyW/ bmPrivacy.getWidth();
        int iPrivacy1H =  bmPrivacy1.getHeight()*iPrivacyW/ bmPrivacy.getWidth();
        int iPrivacy2W =  bmPrivacy2.getWidth()*iPrivacyW/ bmPrivacy.getWidth();
        int iPrivacy2H =  bmPrivacy2.getHeight()*iPrivacyW/ bmPrivacy.getWidth();
        // The total height counts the title, both link images and six extra link-image heights of
        // spacing and button room, since the OK and reject buttons are laid out in multiples of
        // iPrivacy1H.
        int iPrivacyG=  iPrivacyH+iPrivacy1H+iPrivacy2H+iPrivacy1H*6;
        if (iPrivacyG>m_iScreenHeight){
            // When the block is taller than the screen, every size is scaled by (H - H*3/17)/total
            // so the block fills about 14/17 of the screen height; for example H=1700 and a total
            // of 2000 gives a factor of 1400/2000.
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
                    // When the screen is wider than the background image, the bottom of the image
                    // is kept at full width and the top is cropped; when it is narrower, an area
                    // of full height is centred and the sides are cropped, so the picture is never
                    // stretched out of proportion.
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

                    Bitmap bmbjly = BitmapFactory.decodeResource(getResources(), R.mipmap.bjly);
                    Rect srcRectbjly = new Rect(0, 0,bmbjly.getWidth(),  bmbjly.getHeight());
                    canvasbmNew.drawBitmap(bmbjly, srcRectbjly,srcRectBgroundSrc,
                            new Paint());

                    // The layout math is repeated here, in the same order, so the drawn background
                    // frame matches the button margins worked out outside; changing one copy and
                    // not the other puts the buttons out of line with the picture.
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
                    // The frame image extends one link-image height past the block on the left and
                    // right and two above it, so the frame surrounds the title and buttons.
                    Rect srcRectBgroundSrc2 = new Rect((m_iScreenWidth-iPrivacyW)/2-iPrivacy1H, (m_iScreenHeight-iPrivacyG)/2-iPrivacy1H*2,(m_iScreenWidth-iPrivacyW)/2+iPrivacyW+iPrivacy1H, (m_iScreenHeight-iPrivacyG)/2+iPrivacyG);

                    canvasbmNew.drawBitmap(bmPrivacyG, srcRectBgroundSrc1,
                            srcRectBgroundSrc2,
                            new Paint());


                    Rect srcRectBgroundSrc3 = new Rect(0, 0,bmPrivacy.getWidth(),  bmPrivacy.getHeight());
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
            DrawBackground drawbackground = new DrawBackground(MainActivity.this);
            m_flPrivacyface.addView(drawbackground);//添加canvas到layout

            //创建webview
            WebView web=new WebView(getApplicationContext());
            //网页返回按钮
            ImageButton ibtWebGo=new ImageButton(this);

        //创建隐私政策按钮
        ImageButton ibtPersonalt=new ImageButton(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        //根据屏幕尺寸设置button位置和大小
        params.setMargins((m_iScreenWidth-iPrivacyW)/2, (m_iScreenHeight-iPrivacyG)/2+iPrivacyH, 0, 0);

        //并使用LayoutParams对控件指定位置和大小
        params.width = iPrivacy1W;
        params.height =  iPrivacy1H;
        //并使用LayoutParams对控件指定位置和大小
        ibtPersonalt.setLayoutParams(params);
        //设置控件背景
        ibtPersonalt.setBackgroundResource(R.mipmap.privacy1);

        //设置fitcenter将高度自适应
        ibtPersonalt.setScaleType(ImageView.ScaleType.FIT_CENTER);

        ibtPersonalt.setAdjustViewBounds(false);

        //将control放置到view中
        m_flPrivacyface.addView(ibtPersonalt);
        // Both link buttons share one WebView and one back button; each tap shows them and loads a
        // local asset page.
        ibtPersonalt.setOnClickListener(new View.OnClickListener() {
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
            ImageButton ibtShop=new ImageButton(this);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            //根据屏幕尺寸设置button位置和大小
            params1.setMargins((m_iScreenWidth-iPrivacyW)/2, (m_iScreenHeight-iPrivacyG)/2+iPrivacyH+iPrivacy1H, 0, 0);

            //并使用LayoutParams对控件指定位置和大小
            params1.width = iPrivacy2W;
            params1.height =  iPrivacy2H;
            //并使用LayoutParams对控件指定位置和大小
            ibtShop.setLayoutParams(params1);
            //设置控件背景
            ibtShop.setBackgroundResource(R.mipmap.privacy2);

            //设置fitcenter将高度自适应
            ibtShop.setScaleType(ImageView.ScaleType.FIT_CENTER);

            ibtShop.setAdjustViewBounds(false);

            //将control放置到view中
            m_flPrivacyface.addView(ibtShop);
            ibtShop.setOnClickListener(new View.OnClickListener() {
                // 按钮点击监听事件代码
                public void onClick(View v) {
                    //显示webview
                    web.setVisibility(View.VISIBLE);
                    ibtWebGo.setVisibility(View.VISIBLE);

                    web.loadUrl("file:///android_asset/html/agreement.html");
                    web.getSettings().setUseWideViewPort(true);//将图片调整到适合WebView的大小
                    web.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小

                } });


            ImageButton ibtStarsTimes=new ImageButton(this);
            ImageButton ibtNO=new ImageButton(this);

            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            //确定和拒绝按钮的尺寸，宽高比为673:158
            int iOkH = iPrivacy1H*3/2;
            int iOkW = iOkH*673/158;
            //根据屏幕尺寸设置button位置和大小
            params2.setMargins(m_iScreenWidth/2-iOkW/2, (m_iScreenHeight-iPrivacyG)/2+iPrivacyH+iPrivacy1H+iPrivacy2H+iPrivacy1H/2, 0, 0);

            //并使用LayoutParams对控件指定位置和大小
            params2.width = iOkW;
            params2.height =  iOkH;
            //并使用LayoutParams对控件指定位置和大小
            ibtStarsTimes.setLayoutParams(params2);
            //设置控件背景
            ibtStarsTimes.setBackgroundResource(R.mipmap.tok);

            //设置fitcenter将高度自适应
            ibtStarsTimes.setScaleType(ImageView.ScaleType.FIT_CENTER);

            ibtStarsTimes.setAdjustViewBounds(false);

            //将control放置到view中
            m_flPrivacyface.addView(ibtStarsTimes);
            ibtStarsTimes.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A press swaps in the pressed image and a release restores it; returning
                    // false lets the click listener still fire.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setBackgroundResource(R.mipmap.tok1);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.mipmap.tok);
                    }
                    return false;//此处返回false，以便该控件监听点击事件
                }
            });

            // Tapping OK on first run creates an empty "Privacy" marker file in the app files
            // directory and then logs in; once the file exists, later taps load data and open the
            // main interface instead of logging in.
            ibtStarsTimes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    //记住已经获取隐私协议
                    File fileDir = new File(getApplicationContext().getFilesDir().getAbsolutePath());
                    if (!fileDir.exists()) {

                        fileDir.mkdir();
                    }
                    File file = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/Privacy");
                    if (!file.exists()) {

                        FileOutputStream localFileOutputStream = null;
                        try {
                            localFileOutputStream = new FileOutputStream(file);
                            localFileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        vivoPrivacyAgreed();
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

                    // m_iInterFace becomes 0 on both branches, and the reject button is hidden so
                    // it cannot close the app after acceptance.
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

            ibtNO.setOnClickListener(new View.OnClickListener() {
                // 按钮点击监听事件代码
                public void onClick(View v) {
                    finish();

                } });
        // When the marker file already exists, the reject button starts hidden, so a user who has
        // already accepted only sees OK.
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

            ibtWebGo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    web.setVisibility(View.GONE);
                    ibtWebGo.setVisibility(View.GONE);

                } });
            // The WebView and back button start hidden and are only shown by a link tap, so they
            // do not cover the agreement screen.
            ibtWebGo.setVisibility(View.GONE);
            web.setVisibility(View.GONE);
        }

        // The content view is set on every call, including the calls that reuse an existing
        // layout.
        setContentView(m_flPrivacyface);

    }

}
