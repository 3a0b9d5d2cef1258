/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.D;

import android.util.Log;

/** Statistics reports: there is no report server here, so they are logged. */
public class v {
    public static void a(int id, d report, int area, int errCode, f ext) {
        Log.i("GDT", id + " " + report + " area=" + area + " err=" + errCode + " " + ext);
    }

    public static void a(int id, d report) {
        Log.i("GDT", id + " " + report);
    }

    public static void a(h event) {
        Log.i("GDT", event.id + " " + event.report + " time=" + event.time);
    }
}
