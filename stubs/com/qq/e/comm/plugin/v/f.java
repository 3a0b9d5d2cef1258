/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.v;

import android.graphics.Bitmap;

/** A loaded image. */
public class f {
    public final Bitmap bitmap;

    f(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
