/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.r.j;

/** Listener of a bottom card: a click (area, selected label, its index) and a show. */
public interface d {
    void a(int area, String text, int index);

    void a(String text, int index);
}
