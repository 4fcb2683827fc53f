/*
 * Receives the result of a native express banner ad request and puts the ad into MainActivity's
 * banner container. A failed load hides the banner layout, and an empty result only logs. On
 * success the first ad is stored on the activity and destroyed if ads are disabled. Otherwise it
 * is wired to interaction and dislike listeners, and its view replaces the container's contents.
 */
package app.wrongbook;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bramelia.correcthelper.MainActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final MainActivity activity;

    public AdLoadListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onError(int i, String str) {
        Log.e("GlobalBannerAd", "加载失败: code=" + i + ", message=" + str);
        View activityMainBinding = this.activity.bannerAdLayout;
        if (activityMainBinding != null) {
            activityMainBinding.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onNativeExpressAdLoad(List list) {
        if (list == null || list.isEmpty()) {
            Log.w("GlobalBannerAd", "返回为空");
            return;
        }
        // Only the first ad in the list is used; the rest are ignored.
        TTNativeExpressAd tTNativeExpressAd = (TTNativeExpressAd) list.get(0);
        MainActivity mainActivity = this.activity;
        mainActivity.bannerAd = tTNativeExpressAd;
        if (tTNativeExpressAd != null) {
            // Slide interval of 30000 ms, that is 30 seconds.
            tTNativeExpressAd.setSlideIntervalTime(30000);
        }
        TTNativeExpressAd tTNativeExpressAd2 = mainActivity.bannerAd;
        // A null first element passes the empty check above but makes this check throw.
        Intrinsics.checkNotNull(tTNativeExpressAd2);
        // When ads are disabled, the freshly loaded ad is destroyed and nothing is shown.
        if (mainActivity.adDisabled) {
            tTNativeExpressAd2.destroy();
            return;
        }
        tTNativeExpressAd2.setExpressInteractionListener(new AdInteractionListener(mainActivity));
        tTNativeExpressAd2.setDislikeCallback(mainActivity, new AdDislikeListener(mainActivity));
        View expressAdView = tTNativeExpressAd2.getExpressAdView();
        if (expressAdView != null) {
            ViewGroup viewGroup = mainActivity.bannerAdContainer;
            if (viewGroup != null) {
                // Existing children are removed first, so only the new ad view stays in the
                // container.
                viewGroup.removeAllViews();
            }
            ViewGroup viewGroup2 = mainActivity.bannerAdContainer;
            if (viewGroup2 != null) {
                viewGroup2.addView(expressAdView);
            }
            mainActivity.updateLoadingVisibility();
        } else {
            // Without an ad view, the whole banner layout is hidden rather than left empty.
            View activityMainBinding = mainActivity.bannerAdLayout;
            if (activityMainBinding != null) {
                activityMainBinding.setVisibility(View.GONE);
            }
        }
    }
}
