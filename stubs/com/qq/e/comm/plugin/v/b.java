/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.v;

import android.widget.ImageView;

/** Told how an image load ended. */
public interface b {
    void a(String url, int errCode, Exception e);

    void a(String url, ImageView imageView, f result);
}
