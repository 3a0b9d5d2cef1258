/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.r.j;

/** Told which label the action button shows. */
public interface g {
    void a(String text, int index);
}
