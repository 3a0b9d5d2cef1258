/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.D;

/** A timed event report. */
public class h {
    final int id;
    long time;
    d report;

    public h(int id) {
        this.id = id;
    }

    public h b(long time) {
        this.time = time;
        return this;
    }

    public h a(d report) {
        this.report = report;
        return this;
    }
}
