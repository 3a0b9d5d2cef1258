package com.fenralin.sxwht;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): MainActivity in its host on a phone-sized screen, through the
 * splash to the privacy screen of a new install, then, agreed to, the main interface.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Test
    public void start() throws Exception {
        MainActivity a = Host.start();
        show(a, "splash");
        Host.idle(600 + 3000);
        show(a, "privacy");
        Host.click(a.m_flPrivacyface.getChildAt(3));
        show(a, "main");
    }

    static void show(MainActivity a, String png) throws Exception {
        String[] names = {"splash", "main interface", "game", "", "", "privacy screen"};
        System.out.println("screen shown: " + names[a.m_iInterFace + 1]);
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("target/launch-" + png + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
