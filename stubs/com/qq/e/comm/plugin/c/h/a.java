/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.c.h;

import android.view.MotionEvent;

/** Tracks the touches on an ad's view. */
public interface a {
    void a(MotionEvent event, boolean inCard);
}
