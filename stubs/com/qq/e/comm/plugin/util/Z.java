/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.util;

import android.util.Log;

/** The SDK's log. */
public class Z {
    public static void a(String msg) {
        Log.d("GDT", msg);
    }

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
