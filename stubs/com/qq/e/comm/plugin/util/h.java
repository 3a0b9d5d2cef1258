/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.util;

import android.widget.ImageView;

public class h {
    /** Shows the image at the url in the view. */
    public static void a(ImageView view, String url) {
        com.qq.e.comm.plugin.v.a.a().a(url, view, null);
    }
}
