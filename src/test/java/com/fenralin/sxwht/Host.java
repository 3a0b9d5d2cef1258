package com.fenralin.sxwht;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part: starts MainActivity, runs its clock, and gives the user's taps and keys. */
class Host {
    static ActivityController<MainActivity> controller;

    static MainActivity start() {
        // Robolectric's MediaPlayer.create gives null for a sound it knows nothing of.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** A start after the privacy screen was agreed to once: it ends on the main interface. */
    static MainActivity startAgreed() throws IOException {
        write("Privacy", new byte[0]);
        MainActivity a = start();
        idle(4000);
        return a;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static File file(String name) {
        return new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    static void write(String name, byte[] data) throws IOException {
        File f = file(name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
    }

    static void click(View v) {
        v.performClick();
        idle(0);
    }

    static void back(MainActivity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0);
    }

    /** A frame: the window draws, as the device does after an invalidate. */
    static void frame(MainActivity a) {
        idle(0);
        View v = a.getWindow().getDecorView();
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Runs the main looper and draws frames until the condition holds, for at most 5 s. */
    static void await(MainActivity a, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            frame(a);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached");
    }

    static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }
}
