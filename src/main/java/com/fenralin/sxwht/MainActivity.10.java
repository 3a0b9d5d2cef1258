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

public class MainActivity extends AppCompatActivity {

    ////////////////////////////////////游戏资源////////////////////////////////////
    int m_iScreenWidth;//游戏屏幕宽
    int m_iScreenHeight;//游戏屏幕高

    ImageButton m_ibt50;
    ImageButton m_ibt100;
    ImageButton m_ibt150;
    ImageButton m_ibt200;

    ImageButton m_ibtS;
    ImageButton m_ibtF;
    ImageButton m_ibtY;
    ImageButton m_ibtDelete;

    ImageButton m_ibtDeleteNs;

    ImageButton m_ibtD, m_ibtB, m_ibtC;
    ImageButton m_ibtNs, m_ibtBz, m_ibtDl;

    /**
     * Both editors start as null, and the Order methods read them without checking, so they must
     * be created first.
     */
    JLEditFruit m_jlEditFruit = null;
    JLEditCheckpoint m_jlEditCheckpoint = null;

    //画编辑水果界面
    void OrderEditFruit() {
        if(m_jlEditFruit.m_iFruitForm ==1){
            m_ibtS.setImageResource(R.mipmap.btsl);
            m_ibtF.setImageResource(R.mipmap.btfb);
            m_ibtY.setImageResource(R.mipmap.btyb);
            // When m_bNewOrDeleteFruin is true, m_iFruitDiameter (50, 100, 150 or 200) picks the
            // one size button that gets its highlighted image, and the delete button shows as not
            // selected.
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
     * Sets the checkpoint editor buttons. m_jlEditCheckpoint must be assigned before this is
     * called. m_bSetModle picks which set of images the D, B and C buttons use, and m_iModel (0, 1
     * or 2) picks which one of them is marked.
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

        // When m_bNewOrDeleteCheckpointFruit is true, m_iCore 2, 3 or 4 highlights Ns, Bz or Dl
        // respectively; any other m_iCore value leaves these four buttons unchanged.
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
        byte[] b = new byte[2];
        // The mask keeps only the upper 8 bits before the shift, so the cast to byte takes exactly
        // the high byte.
        b[0] = (byte) ((c & 0xFF00) >> 8);
        b[1] = (byte) (c & 0xFF);
        return b;
    }

    /**
     * Splits an int into four bytes, most significant first; for example 0x12345678 gives {0x12,
     * 0x34, 0x56, 0x78}, and -1 gives four 0xFF bytes.
     */
    public static byte[] IntToByte(int i) {
        byte[] targets = new byte[4];
        // Each shift moves the wanted byte to the low 8 bits, and the 0xFF mask drops everything
        // above it, so negative values split the same way as positive ones.
        targets[0] = (byte) (i >> 24 & 0xFF);
        targets[1] = (byte) (i >> 16 & 0xFF);
        targets[2] = (byte) (i >> 8 & 0xFF);
        targets[3] = (byte) (i & 0xFF);
        return targets;
    }
     /**
      * A custom view that draws the game screens; it reads the screen size from the enclosing
      * activity.
      */
     class GameRunView extends View {

        Paint paint = new Paint();//画笔
        Paint ptWave = new Paint();//画笔－－波浪

        Bitmap bmStopWindow = null, bmVictoryWindow = null, bmFailureWindow = null;//暂停、胜利、失败窗口

        public GameRunView(Context context) {
            super(context);
        }

        void DrawStopWindow(Canvas canvas) {//游戏停止窗
            int iStopWindowOriginalWidth, iStopWindowOriginalHeight, iStopWindowWidth, iStopWindowHeight;
            int iStopWindowX, iStopWindowY;
            // The bitmap is decoded only on the first draw and then reused from the field, so
            // later frames skip decoding.
            if (bmStopWindow == null) {
                bmStopWindow = BitmapFactory.decodeResource(getResources(), R.mipmap.ctzt);
            }
            iStopWindowOriginalWidth = bmStopWindow.getWidth();
            iStopWindowOriginalHeight = bmStopWindow.getHeight();
            // The window is always three quarters of the screen width, whatever the bitmap's own
            // size.
            iStopWindowWidth = m_iScreenWidth * 3 / 4;
            // The height is scaled to keep the bitmap's aspect ratio. Multiplying before dividing
            // keeps integer precision; for example, on a 1080-wide screen with an 800x600 bitmap,
            // the width is 810 and the height is 810*600/800 = 607. The bitmap's width must be
            // non-zero.
            iStopWindowHeight = iStopWindowWidth * iStopWindowOriginalHeight / iStopWindowOriginalWidth;
            // The window is centred horizontally, and its top edge sits a quarter of the way down
            // the screen; m_iScreenWidth and m_iScreenHeight must be set before drawing.
            iStopWindowX = m_iScreenWidth / 2;
            iStopWindowY = m_iScreenHeight / 4;
            Rect src = new Rect(0, 0, iStopWindowOriginalWidth, iStopWindowOriginalHeight);
            // With a width of 810 and a screen 1080 wide, the window spans x = 135 to 945. An odd
            // width loses one pixel, because width / 2 is truncated on both sides.
            Rect dst = new Rect(iStopWindowX - iStopWindowWidth / 2, iStopWindowY, iStopWindowX + iStopWindowWidth / 2, iStopWindowY + iStopWindowHeight);//从src中读取数据画到dst中
            canvas.drawBitmap(bmStopWindow, src, dst, paint);
        }

        /**
         * Draws the victory window with the same sizing as the stop window, and returns its
         * on-screen rectangle so the caller can compare touches with where it was drawn.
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

        /**
         * Draws the failure window with the same sizing as the stop window, and returns its
         * on-screen rectangle so the caller can compare touches with where it was drawn.
         */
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
        int m_iBackdropNo = -10;
    }
}
