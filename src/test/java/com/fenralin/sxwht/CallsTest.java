/*
 * Checks four MainActivity entry points in a fresh activity from Host.start. IsAvilible is checked
 * against Robolectric's shadow package manager, and ReadFruitForm_File is fed a hand-built byte
 * file. ADBanner is checked through its toast, and the login screen from InitLoginFace is checked
 * by rendering it into a bitmap and reading pixels. Native graphics mode is on for the class so
 * that those pixels are real.
 */
package com.fenralin.sxwht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The parts of the code that nothing in the app calls, each as its code says. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallsTest {
    @Test
    public void isAvilibleOnlyWithWeiboInstalled() {
        // The argument is the same string both times, so the change from false to true comes only
        // from installing a package under that fixed name.
        MainActivity a = Host.start();
        assertFalse(a.IsAvilible("anything"));
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(a.getPackageManager()).installPackage(weibo);
        assertTrue(a.IsAvilible("anything"));
    }

    @Test
    public void readFruitFormFileAddsOneScaledFormOrNothing() throws Exception {
        MainActivity a = Host.start();
        // The bytes hold the name 'f' and two units. The assertions below read back the second
        // unit's 50, -100 and 60 and the first unit's core of 1.
        Host.write("form", EditCheckpointTest.concat(MainActivity.CharToByte('f'), MainActivity.IntToByte(0), MainActivity.IntToByte(0),
                MainActivity.IntToByte(100), MainActivity.IntToByte(1), MainActivity.CharToByte('f'), MainActivity.IntToByte(50),
                MainActivity.IntToByte(-100), MainActivity.IntToByte(60), MainActivity.IntToByte(0)));
        // A path that does not exist must leave the basic-data list at zero entries rather than
        // throw.
        a.ReadFruitForm_File(Host.file("missing").getPath());
        assertEquals(0, a.m_jlBackdrop.m_jlFruitBasicDataList.m_iNo);
        a.ReadFruitForm_File(Host.file("form").getPath());
        assertEquals(1, a.m_jlBackdrop.m_jlFruitBasicDataList.m_iNo);
        JLFruitForm f = a.m_jlBackdrop.m_jlFruitBasicDataList.SeekFruitBasicData(1);
        assertEquals("f", f.m_strName);
        SLFruitUnitList u = f.m_jlFruitUnitList.m_slBegin.next;
        int size = a.m_iUnitDiameterSize;
        // Stored values are percentages of m_iUnitDiameterSize. With a size of 80, x 50 becomes
        // (int)(50 * 0.8) = 40 and y -100 becomes -80, because the cast truncates toward zero.
        assertEquals((int) (50 * (size / 100.0)), u.iStartX);
        assertEquals((int) (-100 * (size / 100.0)), u.iStartY);
        assertEquals((int) (60 * (size / 100.0)), u.iDiameter);
        assertEquals(1, f.m_jlFruitUnitList.m_slBegin.iCore);
    }

    @Test
    public void adBannerShowsASloganToastThatHasNoViewOfItsOwn() {
        MainActivity a = Host.start();
        a.ADBanner();
        // Only the trailing full-width exclamation mark is checked, not the whole text.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("！"));
    }

    /**
     * Draws the whole view into an ARGB bitmap of the view's own size and returns one pixel. The
     * view must already be laid out, because Bitmap.createBitmap throws on a zero width or height.
     */
    static int pixel(View v, int x, int y) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(x, y);
    }

    @Test
    public void loginFaceShowsItsIconsAndAToastForAPressAndReleaseOnOne() {
        MainActivity a = Host.start();
        a.InitLoginFace();
        Host.idle(0);
        View login = ((FrameLayout) StartTest.content(a)).getChildAt(0);
        // Both icons sit 10 px below 8/12 of the screen height, at 2/6 and 4/6 of the width. On a
        // 1080x1920 screen w = 180, so qq = 360, wx = 720 and top = 1290.
        int w = a.m_iScreenWidth / 6, top = a.m_iScreenHeight * 8 / 12 + 10;
        int qq = w * 2, wx = w * 4;
        assertEquals(Color.rgb(30, 140, 230), pixel(login, qq, top));
        assertEquals(Color.rgb(40, 180, 60), pixel(login, wx, top));
        assertEquals(Color.WHITE, pixel(login, a.m_iScreenWidth / 2, a.m_iScreenHeight * 7 / 12));
        Host.touch(login, MotionEvent.ACTION_DOWN, qq, top);
        // While the finger is down on the icon, it is drawn in this darker shade of its colour.
        assertEquals(Color.rgb(10, 70, 130), pixel(login, qq, top));
        // Moving to y = 5 before release takes the press off the icon, so the UP shows no toast.
        Host.touch(login, MotionEvent.ACTION_MOVE, qq, 5);
        Host.touch(login, MotionEvent.ACTION_UP, qq, 5);
        assertNull(ShadowToast.getLatestToast());
        // A full tap on the other icon shows the text checked next.
        Host.tap(login, wx, top);
        assertEquals("网络连接不畅，登录无法进行，请确定网络通畅。", ShadowToast.getTextOfLatestToast());
    }
}
