/*
 * Handles events of a splash ad already on screen. When the ad shows, the listener sets the
 * activity's jumpOnStop flag and cancels its pending tasks. On close it logs the reason and always
 * moves on through jumpToMain. Clicks are only logged.
 */
package app.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bramelia.correcthelper.ads.SplashActivity;

/** 开屏广告展示 / 点击 / 关闭回调。 */
public final class SplashAdInteractionListener implements CSJSplashAd.SplashAdListener {

    public final SplashActivity activity;

    public SplashAdInteractionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSplashAdShow(CSJSplashAd ad) {
        Log.d("SplashActivity", "开屏广告展示");
        SplashActivity activity = this.activity;
        activity.jumpOnStop = true;
        activity.cancelPendingTasks();
    }

    @Override
    public final void onSplashAdClose(CSJSplashAd ad, int closeType) {
        // Close types 1, 2 and 3 are logged as skip, countdown end and click-through; any other
        // value jumps without a log line.
        if (closeType == 1) {
            Log.d("SplashActivity", "开屏广告跳过");
        } else if (closeType == 2) {
            Log.d("SplashActivity", "开屏广告倒计时结束");
        } else if (closeType == 3) {
            Log.d("SplashActivity", "开屏广告点击跳转");
        }
        activity.jumpToMain();
    }

    @Override
    public final void onSplashAdClick(CSJSplashAd ad) {
        Log.d("SplashActivity", "开屏广告点击");
    }
}
