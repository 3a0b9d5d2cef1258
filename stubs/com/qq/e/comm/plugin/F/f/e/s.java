/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.F.f.e;

/** Play state of the video. */
public enum s {
    PLAY,
    PAUSE
}
