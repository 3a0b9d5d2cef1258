/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.apkmanager.z;

/** A view that shows an app download's state. */
public interface a {
}
