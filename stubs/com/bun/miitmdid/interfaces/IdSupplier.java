/* Stand-in for the MSA device-id SDK (not served by any registry): see README, stubs. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
