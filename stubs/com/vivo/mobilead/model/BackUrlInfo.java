/* Stand-in for the vivo ad SDK (not served by any registry): see README, stubs. */
package com.vivo.mobilead.model;

public class BackUrlInfo {
    final String url;
    final String name;

    public BackUrlInfo(String url, String name) {
        this.url = url;
        this.name = name;
    }
}
