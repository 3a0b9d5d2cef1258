/* Stand-in for the vivo ad SDK (not served by any registry): see README, stubs. */
package com.vivo.mobilead.manager;

import android.app.Application;
import com.vivo.mobilead.model.VAdConfig;

/** Keeps the configuration it is given and reports success: there is no ad service here. */
public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private VAdConfig config;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig adConfig, VInitCallback callback) {
        config = adConfig;
        callback.suceess();
    }
}
