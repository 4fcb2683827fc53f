/*
 * Applies an int to MainActivity's views on the UI thread, with mode choosing what it means. Mode
 * 0 resizes resultWebView to the value as its layout height; any other mode passes the value to
 * updateSelectionUi. WebAppBridge posts mode 0 with a content height, and WrongBookBridge posts
 * mode 1 with a selection count.
 */
package app.wrongbook;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bramelia.correcthelper.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewUpdater implements Runnable {
    public final int mode;
    public final MainActivity activity;
    public final int value;

    public WebViewUpdater(MainActivity activity, int value, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int value = this.value;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0:
                // A height of zero or below leaves the view unchanged.
                if (value > 0) {
                    View view = activity.resultWebView;
                    // A null resultWebView throws Kotlin's uninitialized-property error naming
                    // txwebview, both here and in the inner check.
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txwebview");
                        throw null;
                    } else if (view.getLayoutParams().height != value) {
                        WebView txWebView = activity.resultWebView;
                        if (txWebView != null) {
                            ViewGroup.LayoutParams layoutParams = txWebView.getLayoutParams();
                            layoutParams.height = value;
                            txWebView.setLayoutParams(layoutParams);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("txwebview");
                        throw null;
                    } else {
                        return;
                    }
                } else {
                    activity.getClass();
                    return;
                }
            default:
                activity.updateSelectionUi(value);
                return;
        }
    }
}
