package com.fenralin.sxwht;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity owns the backdrop and the sound pool, and every image and sound ID is created once
 * in LoadData.
 */
public class MainActivity extends AppCompatActivity {
    //背景对象
    JLBackdrop m_jlBackdrop = new JLBackdrop();
    //声音池
    SoundPool m_spPlay = null;
    //音效
    int m_iDJQP1,m_iDJQP2,m_iDJQP3,m_iDJQP4,m_iDJQP5,m_iDJQP6,m_iDJQP7,m_iDJQP8,m_iDJCW,
            m_iQPZL1,m_iQPZL2,m_iQPZL3,m_iQPZL4,
            m_iLJ10;
    /**
     * Sample IDs for the failure, victory and xs sounds, assigned first in LoadData.
     */
    int m_iFailure,m_iVictory,m_iXS;
    //装载数据
    boolean m_bLoadData = false;
    //装载数据
    void LoadData(){
        // Loading runs only once per activity instance. A second call returns at once, so the
        // bitmaps and the sound pool are never built twice.
        if(m_bLoadData)
            return;
        // The flag is set before any work begins. If a decode or a load throws partway through,
        // later calls still return early, and whatever was not loaded stays missing for the life
        // of this instance.
        m_bLoadData = true;

        // Every image is decoded at full resource size on the calling thread, so this method
        // blocks until all of them are in memory. decodeResource returns null when a resource
        // cannot be decoded, and that result is passed on unchecked.
        Bitmap bmpTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.bz);
        // The string key always matches the resource name. Drawing code looks bitmaps up by these
        // keys, so renaming a resource means changing its key here and at every lookup. The third
        // argument is 0 for every image.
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
        // The digit sets s0 to s9, q0 to q9 and h0 to h9 each cover all ten digits. Keeping each
        // set complete lets a key be formed from a prefix plus a single digit.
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
        // xing0 to xing5 form a six-step series beside the plain xing image. Keys built from a
        // number expect every step in that range to exist.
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

        // The SoundPool.Builder API exists only from API level 21, so older devices fall back to
        // the constructor below. Both branches must stay in step: the same limit of 18 streams and
        // the same system stream, or sounds will behave differently across versions.
        if(Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder spBuilder = new SoundPool.Builder();
            // At most 18 sounds can play at once. A further play request beyond that stops another
            // stream instead of adding one, so a burst of effects past 18 loses some of them.
            spBuilder.setMaxStreams(18);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            // Using the legacy stream type keeps routing and volume on the system stream, the same
            // as the pre-21 constructor. Playback then follows the system volume rather than the
            // media volume.
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_SYSTEM);
            spBuilder.setAudioAttributes(attrBuilder.build());
            m_spPlay = spBuilder.build();
        }else{
            // Pre-21 path. The final 0 is the sample-rate-converter quality argument, and 18
            // matches the stream limit used on newer devices.
            m_spPlay = new SoundPool(18,AudioManager.STREAM_SYSTEM,0);
        }
        // load returns a sample ID at once, but decoding finishes in the background. A play call
        // made with an ID before its load completes produces no sound. Each field holds the ID for
        // later play calls, and every file is given the same priority of 1.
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
        // Seventeen samples are loaded in total, so the pool holds more samples than it can play
        // at once. The stream limit caps concurrent playback, not the number of loaded sounds.
        m_iLJ10 = m_spPlay.load(this,R.raw.lj10,1);
        m_iDJCW = m_spPlay.load(this,R.raw.djcw,1);
    }

}
