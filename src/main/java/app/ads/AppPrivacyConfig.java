/*
 * Mediation privacy settings returned by AppCustomController: personalized ads not limited,
 * programmatic recommendation on, OAID use allowed.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public final class AppPrivacyConfig extends MediationPrivacyConfig {
    @Override
    public final boolean isLimitPersonalAds() {
        return false;
    }

    @Override
    public final boolean isProgrammaticRecommend() {
        return true;
    }

    @Override
    public final boolean isCanUseOaid() {
        return true;
    }
}
