// Stand-in for the ad SDK's configuration and its builder.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    public final String appId;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
    }

    public static final class Builder {
        private String appId;

        public Builder appId(String value) {
            appId = value;
            return this;
        }

        /**
         * Here and in the four setters below, the value is dropped; the SDK's builder keeps it in
         * the config.
         */
        public Builder allowShowNotify(boolean value) {
            return this;
        }

        public Builder debug(boolean value) {
            return this;
        }

        public Builder useMediation(boolean value) {
            return this;
        }

        public Builder supportMultiProcess(boolean value) {
            return this;
        }

        public Builder customController(TTCustomController value) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
