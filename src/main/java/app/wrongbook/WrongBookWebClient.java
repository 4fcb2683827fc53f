/*
 * Logs page-load completion and load errors for the wrong-book WebView, running the default
 * WebViewClient handling first each time. Only the error description is logged, not its code or
 * URL.
 */
package app.wrongbook;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WrongBookWebClient extends WebViewClient {
    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        Log.d("WrongBook", "页面加载完成");
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        Log.e("WrongBook", "页面加载错误: " + str);
    }
}
