/*
 * Reacts to the user dismissing the banner ad through the ad SDK's dislike dialog by turning
 * banner ads off on the activity and tearing the banner down: its container is emptied, its layout
 * hidden, and the ad object destroyed and released. Showing or cancelling the dialog changes
 * nothing.
 */
package app.wrongbook;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bramelia.correcthelper.MainActivity;

public final class AdDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final MainActivity activity;

    public AdDislikeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onCancel() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onSelected(int position, String value, boolean enforce) {
        MainActivity mainActivity = this.activity;
        // The flag is set before any view work, and each view step is null-checked so a dismissal
        // still completes when parts of the banner were never created.
        mainActivity.adDisabled = true;
        ViewGroup viewGroup = mainActivity.bannerAdContainer;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        View view = mainActivity.bannerAdLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        TTNativeExpressAd expressAd = mainActivity.bannerAd;
        if (expressAd != null) {
            expressAd.destroy();
        }
        // Cleared even when it was already null, so after this call the activity holds no banner
        // ad object.
        mainActivity.bannerAd = null;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onShow() {
    }
}
