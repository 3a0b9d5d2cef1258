/* Stand-in for the vivo ad SDK (not served by any registry): see README, stubs. */
package com.vivo.mobilead.model;

public class VAdConfig {
    final String mediaId;
    final VCustomController controller;

    VAdConfig(Builder builder) {
        mediaId = builder.mediaId;
        controller = builder.controller;
    }

    public static class Builder {
        String mediaId;
        VCustomController controller;

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setCustomController(VCustomController controller) {
            this.controller = controller;
            return this;
        }

        public VAdConfig build() {
            return new VAdConfig(this);
        }
    }
}
