/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.c;

import android.view.View;

/** Touch trackers of ad views. No ad view has one here, so d() finds none. */
public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public com.qq.e.comm.plugin.c.h.a d(View view) {
        return null;
    }
}
