/*
 * Logs the banner ad's click and show events under the tag GlobalBannerAd. When the ad fails to
 * render, it logs the message and code as an error and hides the activity's banner layout. A
 * successful render needs no action here.
 */
package app.wrongbook;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bramelia.correcthelper.MainActivity;

public final class AdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final MainActivity activity;

    public AdInteractionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
    public final void onAdClicked(View view, int type) {
        Log.d("GlobalBannerAd", "被点击");
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
    public final void onAdShow(View view, int type) {
        Log.d("GlobalBannerAd", "展示");
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
    public final void onRenderFail(View view, String msg, int code) {
        Log.e("GlobalBannerAd", "渲染失败: " + msg + " code:" + code);
        // The layout may not exist when the failure arrives, so it is only hidden when present.
        View adLayout = this.activity.bannerAdLayout;
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
    public final void onRenderSuccess(View view, float width, float height) {
    }
}
