/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.r.j;

import android.view.ViewGroup;

/** A bottom card as the video ad's host drives it. */
public interface f {
    com.qq.e.comm.plugin.apkmanager.z.a d();

    void onDestroy();

    void a(ViewGroup parent);

    void b(ViewGroup parent);

    void a(d listener);

    boolean a(com.qq.e.comm.plugin.F.f.e.s playState, long currentTime, long duration);
}
