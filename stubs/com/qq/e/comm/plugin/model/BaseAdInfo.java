/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.model;

/** What an ad says of itself. */
public class BaseAdInfo {
    private final String title, desc, iconUrl, imageUrl, buttonText;
    private final AppStateText stateText;
    private final App app;

    public BaseAdInfo(String title, String desc, String iconUrl, String imageUrl, String buttonText,
                      AppStateText stateText, App app) {
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.buttonText = buttonText;
        this.stateText = stateText;
        this.app = app;
    }

    /** The app that an app ad installs. */
    public static class App {
        private final String name;

        public App(String name) {
            this.name = name;
        }

        public String a() {
            return name;
        }
    }

    public String o0() {
        return title;
    }

    public String B() {
        return desc;
    }

    public String M() {
        return iconUrl;
    }

    public String o() {
        return imageUrl;
    }

    public String z() {
        return buttonText;
    }

    public AppStateText s() {
        return stateText;
    }

    public boolean H0() {
        return app != null;
    }

    public App q() {
        return app;
    }
}
