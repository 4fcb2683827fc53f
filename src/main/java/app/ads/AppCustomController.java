/*
 * Supplies the SDK's permission switches through TTAdConfig: Wi-Fi state and Android ID allowed;
 * phone state, location and external writes denied; alist returns false. Mediation privacy
 * settings come from a new AppPrivacyConfig on each call.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

public final class AppCustomController extends TTCustomController {
    @Override
    public final boolean isCanUseWifiState() {
        return true;
    }

    @Override
    public final IMediationPrivacyConfig getMediationPrivacyConfig() {
        return new AppPrivacyConfig();
    }

    @Override
    public final boolean alist() {
        return false;
    }

    @Override
    public final boolean isCanUsePhoneState() {
        return false;
    }

    @Override
    public final boolean isCanUseLocation() {
        return false;
    }

    @Override
    public final boolean isCanUseAndroidId() {
        return true;
    }

    @Override
    public final boolean isCanUseWriteExternal() {
        return false;
    }
}
