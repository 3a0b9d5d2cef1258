/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.v;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Image loader. Nothing is fetched here: a file url (or a path) is decoded, and any other
 * url fails with code 1.
 */
public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public void a(String url, ImageView view, b callback) {
        Bitmap bitmap = null;
        if (url != null) {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                bitmap = BitmapFactory.decodeFile(uri.getPath());
            }
        }
        if (bitmap == null) {
            if (callback != null) callback.a(url, 1, null);
            return;
        }
        view.setImageBitmap(bitmap);
        if (callback != null) callback.a(url, view, new f(bitmap));
    }
}
