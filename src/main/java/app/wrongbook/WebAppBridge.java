/*
 * Exposes three methods to JavaScript running in a WebView. Each one only posts a runnable through
 * runOnUiThread, because JavaScript interface calls do not arrive on the UI thread.
 */
package app.wrongbook;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.bramelia.correcthelper.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WebAppBridge {
    public final MainActivity activity;

    public WebAppBridge(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void onContentHeightChanged(int height) {
        // Mode 0 makes WebViewUpdater apply height as the web view's new layout height.
        activity.runOnUiThread(new WebViewUpdater(activity, height, 0));
    }

    @JavascriptInterface
    public final void showOriginalImagePreview() {
        // 7 selects the original-image preview inside DelayedRunnable.
        activity.runOnUiThread(new DelayedRunnable(activity, 7));
    }

    @JavascriptInterface
    public final void showToast(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Activity mainActivity = activity;
        mainActivity.runOnUiThread(new app.dispatch2.ActivityRunnable(mainActivity, 1, message));
    }
}
