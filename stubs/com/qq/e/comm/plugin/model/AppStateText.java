/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.model;

/** The action button's labels for the app's states. */
public class AppStateText {
    private final String notInstalled, installing, installed, paused;
    private final String defaultText;

    public AppStateText(String defaultText, String installing, String installed, String notInstalled, String paused) {
        this.defaultText = defaultText;
        this.installing = installing;
        this.installed = installed;
        this.notInstalled = notInstalled;
        this.paused = paused;
    }

    public String a() {
        return notInstalled;
    }

    public String b() {
        return installed;
    }

    public String c() {
        return defaultText;
    }

    public String d() {
        return paused;
    }
}
