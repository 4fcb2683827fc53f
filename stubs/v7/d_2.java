// Stand-in for a merged UI helper of the settings screens: status-bar styling and WebView settings.
package v7;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class d_2 {
    private d_2() {
    }

    /** A white status bar with dark icons, to match the white title bars. */
    public static void f(Window window) {
        window.setStatusBarColor(Color.WHITE);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Settings for the bundled asset pages: scripts and DOM storage on, UTF-8 text. */
    public static void e(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
    }
}
