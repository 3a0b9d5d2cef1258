/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.b;

import android.content.Context;
import android.view.MotionEvent;

/** Click check: a click counts only after a real press and release on the view. */
public class p {
    private boolean down;
    private boolean up;

    public p(Context context) {
    }

    public void a(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            down = true;
            up = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            up = down;
        }
    }

    public boolean a() {
        boolean valid = down && up;
        down = false;
        up = false;
        return valid;
    }
}
