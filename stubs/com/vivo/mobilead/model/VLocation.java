/* Stand-in for the vivo ad SDK (not served by any registry): see README, stubs. */
package com.vivo.mobilead.model;

public class VLocation {
}
