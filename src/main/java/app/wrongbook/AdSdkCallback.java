/*
 * Callback for ad SDK start-up: failure only logs the code and message, and success hands control
 * back to MainActivity.
 */
package app.wrongbook;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bramelia.correcthelper.MainActivity;

public final class AdSdkCallback implements TTAdSdk.Callback {
    public final MainActivity activity;

    public AdSdkCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void fail(int i, String str) {
        Log.e("GlobalBannerAd", "SDK未就绪: code=" + i + ", msg=" + str);
    }

    @Override
    public final void success() {
        MainActivity mainActivity = this.activity;
        // runOnUiThread makes the task with kind 10 run on the main thread, whichever thread calls
        // success.
        mainActivity.runOnUiThread(new DelayedRunnable(mainActivity, 10));
    }
}
