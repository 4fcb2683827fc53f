/*
 * Opens the agreement pages from the splash screen. Mode 0 starts UserAgreementActivity, and any
 * other mode starts PrivacyPolicyActivity. Each page opens on top of the held SplashActivity
 * without finishing it.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import com.bramelia.correcthelper.ads.SplashActivity;
import com.bramelia.correcthelper.settings.PrivacyPolicyActivity;
import com.bramelia.correcthelper.settings.UserAgreementActivity;

/**
 * 开屏接入页：协议链接点击。
 *
 * mode 0 → 用户协议；mode 1 → 隐私政策
 */
public final class SplashLinkClickListener implements View.OnClickListener {

    public final int mode;
    public final SplashActivity activity;

    public SplashLinkClickListener(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.startActivity(new Intent(activity, UserAgreementActivity.class));
                break;
            }
            // Mode 1 and any value other than 0 land here.
            default: {
                activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
                break;
            }
        }
    }
}
