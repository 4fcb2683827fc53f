// Stand-in for the ad SDK's configuration and its builder.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    public final String appId;
    public final boolean allowShowNotify;
    public final boolean debug;
    public final boolean useMediation;
    public final boolean supportMultiProcess;
    public final TTCustomController customController;

    TTAdConfig(Builder builder) {
        appId = builder.appId;
        allowShowNotify = builder.allowShowNotify;
        debug = builder.debug;
        useMediation = builder.useMediation;
        supportMultiProcess = builder.supportMultiProcess;
        customController = builder.customController;
    }

    public static class Builder {
        private String appId;
        private boolean allowShowNotify;
        private boolean debug;
        private boolean useMediation;
        private boolean supportMultiProcess;
        private TTCustomController customController;

        public Builder appId(String value) {
            appId = value;
            return this;
        }

        public Builder allowShowNotify(boolean value) {
            allowShowNotify = value;
            return this;
        }

        public Builder debug(boolean value) {
            debug = value;
            return this;
        }

        public Builder useMediation(boolean value) {
            useMediation = value;
            return this;
        }

        public Builder supportMultiProcess(boolean value) {
            supportMultiProcess = value;
            return this;
        }

        public Builder customController(TTCustomController value) {
            customController = value;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
