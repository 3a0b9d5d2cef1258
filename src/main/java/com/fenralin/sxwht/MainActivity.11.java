package com.fenralin.sxwht;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageButton;
import androidx.appcompat.app.AppCompatActivity;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends AppCompatActivity {


    int m_iScreenHeight; /*Height of screen, in pixels*/
    int m_iScreenWidth;/*Width of screen, in pixels*/
    float m_fScreenDensity;/*Logical density of screen*/

    int m_iCheckpointNo=1;/*No of checkpoint*/
    JLBackdrop m_jlBackdrop = new JLBackdrop();/*backdrop for checkpoint*/

    boolean m_bRewardVideoAD = true;
    boolean m_bShowVictory = false;/*Show victory*/
    boolean m_bShowFailure = false;/*Show failure*/
    boolean m_bShowStop = false; /*Show stop*/
    int m_iStopTime = 0;
    boolean m_bGameRun = true;

    int m_iNotClickFruitFormNo = 3;/*If not click in yellow background box, score*/
    int m_iVictoryNo = 50;/*No of last fruit form produced*/
    int m_iClickFruitFormNo = 0;/*Forms of fruit clicked*/
    int m_iClickFruitFormTime = 0;
    int m_iBigTime = 40;/*How long the clicked count is shown large*/
    int m_iGrade = 0; /*Grade*/
    int m_iGradeDraw = 0; /*Grade draw*/

    ImageButton m_ibtRestart;
    ImageButton m_ibtNextCheckpoint;
    ImageButton m_ibtGoRun;
    ImageButton m_ibtStopRun;
    ImageButton m_ibtReturn1;
    ImageButton m_ibtRewardVideoAD;
    class GameRunView extends View {
        public GameRunView(Context context) {
            super(context);
        }

        Paint paint = new Paint();
        Bitmap bmGameRunBackgroundDrop = null;

        int m_iBackdropNo = -10;
        Bitmap bmGameRunStop = null;
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // The backdrop bitmap is rebuilt only when the checkpoint changes. m_iBackdropNo
            // starts at -10, which never matches a checkpoint, so the first draw always builds it.
            if(m_iCheckpointNo != m_iBackdropNo){
                m_iBackdropNo = m_iCheckpointNo;
                Bitmap bmtmp = null;
                // Checkpoints below 300 map to a fixed image by range: 1–5, 6–20, 21–40, 41–70,
                // 71–120, 121–180, 181–240 and 241–299 use yxbj1 to yxbj8.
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
                    // From checkpoint 300 on, the image cycles instead. The file holds two 4-byte
                    // ints in this order: the current image index, then the checkpoint at which
                    // that index was last chosen.
                    File fileSavePath = new File(MainActivity.this.getApplicationContext().getFilesDir().getAbsolutePath());
                    if (!fileSavePath.exists()) {
                        fileSavePath.mkdir();
                    }
                    File file = new File(MainActivity.this.getApplicationContext().getFilesDir().getAbsolutePath() + "/bjt");
                    // With no file, both values stay 0, so 0+20 <= 300 always passes and the first
                    // rotation picks image 1.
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
                    // The index advances once 20 or more checkpoints have passed since it was last
                    // chosen. For example, if it was chosen at 300, then 301–319 keep it and 320
                    // moves it on.
                    if(iLastNthCheckpoint+20<=m_iCheckpointNo){
                        iCurrBJT +=1;
                        // The index wraps from 8 back to 1, so it only ever cycles through images
                        // 1 to 8.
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
                        try {
                            // The new index and the current checkpoint are written together, so
                            // the next advance is measured from this checkpoint.
                            FileOutputStream fos = new FileOutputStream(file);
                            fos.write(IntToByte(iCurrBJT), 0, 4);
                            fos.write(IntToByte(m_iCheckpointNo), 0, 4);
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else{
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
                // When the screen is relatively wider than the image, the full image width is kept
                // and the rows are cropped from the top, so the bottom of the image stays
                // anchored. For example, a 1000x2000 image on a 1080x1920 screen needs
                // 1920*1000/1080 = 1777 rows, so the crop starts at row 223.
                if((double)m_iScreenWidth/m_iScreenHeight >(double)bmtmpWidth/bmtmpHeight ){
                    rectbm=new Rect(0, bmtmpHeight-m_iScreenHeight*bmtmpWidth/m_iScreenWidth, bmtmpWidth, bmtmpHeight);
                }else if((double)m_iScreenWidth/m_iScreenHeight < (double)bmtmpWidth/bmtmpHeight ){
                    // When the screen is relatively narrower, the full height is kept and the
                    // columns are cropped evenly on both sides. For example, a 1080x1920 image on
                    // a 720x1600 screen needs 720*1920/1600 = 864 columns, so the crop starts at
                    // column 108.
                    rectbm=new Rect((bmtmpWidth-m_iScreenWidth*bmtmpHeight/m_iScreenHeight)/2 , 0, m_iScreenWidth*bmtmpHeight/m_iScreenHeight+(bmtmpWidth-m_iScreenWidth*bmtmpHeight/m_iScreenHeight)/2, bmtmpHeight);
                }else{
                    rectbm=new Rect(0, 0, bmtmpWidth, bmtmpHeight);
                }
                // The scaled backdrop is drawn once into a screen-sized bitmap, so each frame
                // afterwards only blits it.
                bmGameRunBackgroundDrop = Bitmap.createBitmap(m_iScreenWidth, m_iScreenHeight, Bitmap.Config.ARGB_8888);
                Canvas tmpcanvas = new Canvas(bmGameRunBackgroundDrop);
                tmpcanvas.drawBitmap(bmtmp, rectbm, dstscreen, paint);
                // bottom strip
                Bitmap bmbjly1=BitmapFactory.decodeResource(getResources(), R.mipmap.bjly1);
                int bmbjly1Width=bmbjly1.getWidth();
                int bmbjly1Height=bmbjly1.getHeight();
                Rect rectbjly1 = new Rect(0, 0, bmbjly1Width, bmbjly1Height);
                // The bottom strip is stretched to the full screen width and to 57 dp of height,
                // converted to pixels with the screen density.
                Rect rectbjly1Show=new Rect(0, m_iScreenHeight-Math.round(57*m_fScreenDensity), m_iScreenWidth, m_iScreenHeight );
                tmpcanvas.drawBitmap(bmbjly1, rectbjly1, rectbjly1Show, paint);

            }

            //bgdrop
            canvas.drawBitmap(bmGameRunBackgroundDrop, 0, 0, paint);
            int iBmpWidth;
            int iBmpHeight;
            int iposwidth;
            m_jlBackdrop.DrawBackDrop(canvas);
            // draw
            if(m_iCheckpointNo >0 ){ //Top
                // The checkpoint number is drawn digit by digit from the top-left, with each glyph
                // m_iScreenHeight/30 tall and its width kept in proportion.
                String szshowtmp = String.valueOf(m_iCheckpointNo);
                iposwidth = m_iScreenWidth/30;
                int iPosHeight = m_iScreenHeight/15 + 10;
                for(int i=0;i<szshowtmp.length();i++){
                    // Subtracting 48 turns a digit character into its value, so '7' gives the
                    // lookup key "q7".
                    String szno = String.valueOf(szshowtmp.charAt(i)-48);
                    SLUnitBitmap bmtmp = m_jlBackdrop.m_jlBasicBitmapList.GetBitmap("q" + szno);
                    // A digit image that is missing is skipped, and the next digit is not shifted.
                    if(bmtmp != null){
                        Rect src = new Rect(0, 0, bmtmp.bitMap.getWidth(), bmtmp.bitMap.getHeight());
                        iBmpHeight = m_iScreenHeight/30;
                        iBmpWidth =  bmtmp.bitMap.getWidth()*iBmpHeight/bmtmp.bitMap.getHeight();
                        Rect dst = new Rect(iposwidth, iPosHeight, iposwidth+iBmpWidth, iPosHeight+iBmpHeight);
                        iposwidth += iBmpWidth;
                        canvas.drawBitmap(bmtmp.bitMap, src, dst, paint);
                    }

                }

                // Unlike the digit lookups, this result is used without a null check, so "qguan"
                // must be present in the bitmap list.
                SLUnitBitmap bmguantmp = m_jlBackdrop.m_jlBasicBitmapList.GetBitmap("qguan");
                Rect src = new Rect(0, 0, bmguantmp.bitMap.getWidth(), bmguantmp.bitMap.getHeight());
                iBmpHeight = m_iScreenHeight/30;
                // This image is drawn at a fixed width of two thirds of its height, whatever its
                // own proportions are.
                iBmpWidth = 200*iBmpHeight/300;
                Rect dst = new Rect(iposwidth, iPosHeight, iposwidth+iBmpWidth, iPosHeight+iBmpHeight);
                canvas.drawBitmap(bmguantmp.bitMap, src, dst, paint);
            }
            //Fruit No
            if(m_jlBackdrop.m_iFruitNo > 0){
                String szshowtmp = String.valueOf(m_jlBackdrop.m_iFruitNo);
                for(int i=0;i<szshowtmp.length();i++){
                    String szno = String.valueOf(szshowtmp.charAt(i)-48);
                    SLUnitBitmap bmtmp = m_jlBackdrop.m_jlBasicBitmapList.GetBitmap("q" + szno);
                    if(bmtmp != null){
                        Rect src = new Rect(0, 0, bmtmp.bitMap.getWidth(), bmtmp.bitMap.getHeight());
                        iBmpHeight = m_iScreenHeight/13;
                        iBmpWidth =  bmtmp.bitMap.getWidth()*iBmpHeight/bmtmp.bitMap.getHeight();
                        // The digits are centred on the screen's middle column. For example, with
                        // 3 digits of width 40 on a 1080-wide screen, the left edges are 540-40-20
                        // = 480, 520 and 560.
                        Rect dst = new Rect(m_iScreenWidth/2 - (szshowtmp.length()-1)*iBmpWidth/2 + i*iBmpWidth - iBmpWidth/2, m_iScreenHeight/12 - iBmpHeight/2, m_iScreenWidth/2 - (szshowtmp.length()-1)*iBmpWidth/2 + i*iBmpWidth + iBmpWidth/2, m_iScreenHeight/12 + iBmpHeight/2);
                        canvas.drawBitmap(bmtmp.bitMap, src, dst, paint);
                    }
                }
            }
            // draw No points if not click yellow fruit box
            if(m_iCheckpointNo <= 5 ){
                if(m_iNotClickFruitFormNo > 0){
                    String szshowtmp = String.valueOf(m_iNotClickFruitFormNo);
                    // The right alignment reserves m_iScreenHeight/20 per digit. The real glyph
                    // widths come from each bitmap's own proportions, so the right edge only lines
                    // up when glyphs are square.
                    iposwidth = m_iScreenWidth - m_iScreenWidth/30 - szshowtmp.length()*(m_iScreenHeight/20);
                    int iPosHeight = m_iScreenHeight/15 + 10;
                    for(int i=0;i<szshowtmp.length();i++){
                        String szno = String.valueOf(szshowtmp.charAt(i)-48);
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
                // This clamps the field itself, not a copy, so m_iGradeDraw never stays above 5
                // after a draw.
                if(m_iGradeDraw > 5){
                    m_iGradeDraw = 5;
                }
                int iPosHeight, iPosWidth;
                // The stars are right-aligned, reserving m_iScreenHeight/30 per star, and sit just
                // above the click count drawn at m_iScreenHeight/3.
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
                String szshowtmp = String.valueOf(m_iClickFruitFormNo);
                iposwidth = m_iScreenWidth - m_iScreenWidth/30 - szshowtmp.length()*(m_iScreenHeight/20);
                int iPosHeight = m_iScreenHeight/3;
                for(int i=0;i<szshowtmp.length();i++){
                    String szno = String.valueOf(szshowtmp.charAt(i)-48);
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
                // Reaching exactly m_iVictoryNo/5 shows one big star instead of digits.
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
                        String szno = String.valueOf(szshowtmp.charAt(i)-48);
                        SLUnitBitmap bmtmp = m_jlBackdrop.m_jlBasicBitmapList.GetBitmap("s" + szno);
                        if(bmtmp != null){
                            Rect src = new Rect(0, 0, bmtmp.bitMap.getWidth(), bmtmp.bitMap.getHeight());
                            // Digits here are m_iScreenHeight/5 tall and centred horizontally on
                            // the line at one third of the screen height, using the same centring
                            // as the fruit count.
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
                Bitmap bmtmp=null;
                // The paused background is built only once and then reused. It is cropped centred
                // on both axes, unlike the game backdrop, which is anchored at the bottom.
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

                // Each visibility is changed only when it differs, so redrawing every frame does
                // not set it again. The pause window shows resume, restart and return, and hides
                // stop and next checkpoint.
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
                    // The reward video button is only ever shown here, never hidden, so
                    // m_bRewardVideoAD decides whether it can appear.
                    if(m_bRewardVideoAD){
                        if( m_ibtRewardVideoAD.getVisibility()!=View.VISIBLE){
                            m_ibtRewardVideoAD.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if(m_bShowVictory) {
                    Rect rectALLShow = DrawVictoryWindow(canvas);
                    // The victory stars are centred on the window's middle column, one sixth of
                    // the window height below its top. Each star is one sixth of the window width
                    // wide.
                    iposwidth = rectALLShow.left+ rectALLShow.width()/2;
                    int iPosHeight = rectALLShow.top + rectALLShow.height()/6;
                    if(m_iGrade>0) {
                        // The grade is clamped in the field itself, to at most 5 stars.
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
                    // Victory is the only state that shows the next-checkpoint button. Failure
                    // leaves that button's visibility unchanged.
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
                if(m_bShowFailure) {
                    Rect rectALLShow = DrawFailureWindow(canvas);

                    iposwidth = rectALLShow.left+ rectALLShow.width()/2;
                    int iPosHeight = rectALLShow.top + rectALLShow.height()/6 + rectALLShow.height()/12;
                    // Failure draws one combined image chosen by the key "xing" plus the grade, so
                    // a grade of 0 also looks up "xing0". A missing key draws nothing.
                    if (m_iGrade >= 0) {
                        SLUnitBitmap bmLevletmp = m_jlBackdrop.m_jlBasicBitmapList.GetBitmap("xing" + String.valueOf(m_iGrade));
                        if (bmLevletmp != null) {
                            Rect src = new Rect(0, 0, bmLevletmp.bitMap.getWidth(), bmLevletmp.bitMap.getHeight());
                            // The failure image spans five sixths of the window width, with its
                            // height kept in proportion.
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
