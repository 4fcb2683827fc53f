/*
 * Bridges the SDK start result to the splash screen through runOnUiThread. That call runs the task
 * at once on the UI thread and posts it from any other thread. Success sends SplashRunnable mode 1
 * to build the ad loader. Failure logs the code and message, then sends mode 0 to leave for the
 * main screen.
 */
package app.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bramelia.correcthelper.ads.SplashActivity;

/** SDK 启动结果回调，转到主线程处理。 */
public final class SplashSdkCallback implements TTAdSdk.Callback {

    public final SplashActivity activity;

    public SplashSdkCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void success() {
        SplashRunnable runnable = new SplashRunnable(this, 1);
        activity.runOnUiThread(runnable);
    }

    @Override
    public final void fail(int code, String msg) {
        Log.e("SplashActivity", "SDK启动失败: code=" + code + ", msg=" + msg);
        SplashRunnable runnable = new SplashRunnable(this, 0);
        activity.runOnUiThread(runnable);
    }
}
