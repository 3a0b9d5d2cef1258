/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.c;

import android.view.View;
import java.util.WeakHashMap;

/** Touch trackers of ad views; none is registered here, so d() finds none. */
public class a {
    private static final a INSTANCE = new a();
    private final WeakHashMap<View, com.qq.e.comm.plugin.c.h.a> trackers = new WeakHashMap<>();

    public static a a() {
        return INSTANCE;
    }

    public com.qq.e.comm.plugin.c.h.a d(View view) {
        return trackers.get(view);
    }
}
