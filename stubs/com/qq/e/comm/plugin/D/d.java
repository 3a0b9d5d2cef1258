/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.D;

import com.qq.e.comm.plugin.model.BaseAdInfo;

/** The ad that a report speaks of. */
public class d {
    final BaseAdInfo adInfo;

    d(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public static d a(BaseAdInfo adInfo) {
        return new d(adInfo);
    }

    @Override
    public String toString() {
        return adInfo == null ? "no ad" : adInfo.o0();
    }
}
