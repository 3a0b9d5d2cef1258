/* Stand-in for the vivo ad SDK (not served by any registry): see README, stubs. */
package com.vivo.mobilead.model;

/** The app's answers on which device data the ad SDK may use. */
public abstract class VCustomController {
}
