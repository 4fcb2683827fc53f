// Stand-in for the ad SDK's default mediation privacy answers, which an app overrides.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationPrivacyConfig implements IMediationPrivacyConfig {
    @Override
    public boolean isLimitPersonalAds() {
        return false;
    }

    @Override
    public boolean isProgrammaticRecommend() {
        return true;
    }

    @Override
    public boolean isCanUseOaid() {
        return true;
    }
}
