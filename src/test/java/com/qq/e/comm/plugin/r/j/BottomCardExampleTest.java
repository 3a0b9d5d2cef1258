package com.qq.e.comm.plugin.r.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import com.qq.e.comm.plugin.F.f.e.s;
import com.qq.e.comm.plugin.model.AppStateText;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad bottom card (c, with its base a) as a video ad's host uses it: built for an ad, added
 * over the video, shown while the video plays, and a click on it reaching the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomCardExampleTest {
    @Test
    public void cardShowsForAPlayingVideoAndReportsAClick() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        RelativeLayout player = new RelativeLayout(host);
        View video = new View(host);
        player.addView(video);
        host.setContentView(player);

        // The ad's two image paths both name this PNG file, written to the cache folder.
        File icon = new File(host.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BaseAdInfo ad = new BaseAdInfo("Puzzle Land", "A calm puzzle game", icon.getPath(), icon.getPath(), "Get",
                new AppStateText("Download", "Installing", "Open", "Download", "Resume"), null);
        c card = new c(host, video, ad, 3, false);
        // The anonymous listener stores its result in an array slot, because it cannot assign to a
        // local variable.
        String[] clicked = new String[1];
        card.a(new d() {
            @Override
            public void a(int area, String text, int index) {
                clicked[0] = area + " " + text + " " + index;
            }

            @Override
            public void a(String text, int index) {
            }
        });

        card.a(player);
        // After being added to the player the card is its child but stays gone until the play
        // state says otherwise.
        assertSame(player, card.getParent());
        assertEquals(View.GONE, card.getVisibility());
        assertTrue(card.a(s.PLAY, 0, 15000));
        assertEquals(View.GONE, card.getVisibility());
        assertFalse(card.a(s.PLAY, 5000, 15000));
        assertEquals(View.VISIBLE, card.getVisibility());
        // Idling the main looper runs posted work such as layout, so the card has a real width and
        // height before its centre is computed.
        shadowOf(Looper.getMainLooper()).idle();

        float x = card.getWidth() / 2f, y = card.getHeight() / 2f;
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 10 ms after the down event at the same point, so it counts as a tap
        // rather than a drag.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Android's standard View touch handling posts the click on ACTION_UP instead of running
        // it at once, so the looper must idle again before the listener has been called.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 Get 0", clicked[0]);
        System.out.println("bottom card " + card.getWidth() + "x" + card.getHeight() + ", click: " + clicked[0]);
    }
}
