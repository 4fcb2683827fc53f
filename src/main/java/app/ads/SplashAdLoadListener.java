/*
 * Receives load and render results for the splash ad. A load success only logs, and render success
 * decides what is shown. It attaches the ad view to the activity's container and hands later
 * events to SplashAdInteractionListener. Load failure, render failure, a null ad, a finishing
 * activity, or a missing view or container each end in jumpToMain, so every failure path leaves
 * the splash screen.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bramelia.correcthelper.ads.SplashActivity;

/** 开屏广告加载 / 渲染回调。 */
public final class SplashAdLoadListener implements TTAdNative.CSJSplashAdListener {

    public final SplashActivity activity;

    public SplashAdLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSplashLoadSuccess(CSJSplashAd ad) {
        Log.d("SplashActivity", "开屏广告加载成功");
    }

    @Override
    public final void onSplashLoadFail(CSJAdError error) {
        Log.e("SplashActivity", "开屏广告加载失败: code=" + error.getCode() + ", msg=" + error.getMsg());
        activity.jumpToMain();
    }

    @Override
    public final void onSplashRenderSuccess(CSJSplashAd ad) {
        Log.i("SplashActivity", "开屏广告渲染成功");
        SplashActivity activity = this.activity;
        // A null ad or a finishing activity skips attaching and falls to the jumpToMain at the
        // end.
        if (ad != null && !activity.isFinishing()) {
            // These are set before the view check, so they stay set even when the view or
            // container turns out to be missing.
            activity.splashAd = ad;
            ad.setSplashAdListener(new SplashAdInteractionListener(activity));
            View splashView = ad.getSplashView();
            if (splashView != null) {
                ViewGroup splashContainer = activity.splashContainer;
                if (splashContainer != null) {
                    // Clearing first leaves the ad view as the container's only child.
                    splashContainer.removeAllViews();
                    activity.splashContainer.addView(splashView);
                    Log.d("SplashActivity", "广告视图已添加到容器");
                    return;
                }
            }
            // Reached when either the view or the container is null, though the log text names
            // only the view.
            Log.w("SplashActivity", "广告视图为 null");
            activity.jumpToMain();
            return;
        }
        activity.jumpToMain();
    }

    @Override
    public final void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        Log.e("SplashActivity", "开屏广告渲染失败: code=" + error.getCode() + ", msg=" + error.getMsg());
        activity.jumpToMain();
    }
}
