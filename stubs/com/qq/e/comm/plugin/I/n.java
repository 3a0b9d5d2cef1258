/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.I;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.r.j.g;

/** The ad's action button: a rounded label showing the first of its texts. */
public class n extends TextView implements com.qq.e.comm.plugin.apkmanager.z.a {
    n(Context context) {
        super(context);
    }

    public static class b {
        BaseAdInfo adInfo;
        int width, height, textSize, textColor, strokeColor, radius;
        String[] texts;
        g listener;

        public b a(BaseAdInfo adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public b g(int width) {
            this.width = width;
            return this;
        }

        public b a(int height) {
            this.height = height;
            return this;
        }

        public b f(int textSizeSp) {
            textSize = textSizeSp;
            return this;
        }

        public b b(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public b d(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public b e(int radius) {
            this.radius = radius;
            return this;
        }

        public b a(String[] texts) {
            this.texts = texts;
            return this;
        }

        public b a(g listener) {
            this.listener = listener;
            return this;
        }

        public int b() {
            return width;
        }

        public int a() {
            return height;
        }

        public n a(Context context) {
            n button = new n(context);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xff1e6fe6);
            background.setStroke(1, strokeColor);
            background.setCornerRadius(radius);
            button.setBackground(background);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(textColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            button.setText(texts[0]);
            if (listener != null) listener.a(texts[0], 0);
            return button;
        }
    }
}
