/*
 * Work posted to the UI thread by SplashSdkCallback. Mode 0, used after a failed start, goes to
 * the main screen. Any other mode creates the ad loader only when the activity has not jumped and
 * is not finishing. That guard stops a late start result from loading an ad after the splash has
 * moved on.
 */
package app.ads;

import com.bramelia.correcthelper.ads.SplashActivity;

/**
 * SDK 启动回调后在主线程执行的开屏流程任务。
 *
 * mode 0 → jumpToMain；mode 1 → initAdNative
 */
public final class SplashRunnable implements Runnable {

    public final int mode;
    public final SplashSdkCallback owner;

    public SplashRunnable(SplashSdkCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                SplashActivity activity = owner.activity;
                activity.jumpToMain();
                break;
            }
            default: {
                SplashActivity activity = owner.activity;
                if (!activity.hasJumped && !activity.isFinishing()) {
                    activity.initAdNative();
                }
                break;
            }
        }
    }
}
