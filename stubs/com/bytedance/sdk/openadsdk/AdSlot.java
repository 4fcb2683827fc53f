// Stand-in for the ad SDK's ad request (the ad position id).
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    public final String codeId;

    AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public static final class Builder {
        private String codeId;

        public Builder setCodeId(String value) {
            codeId = value;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId);
        }
    }
}
