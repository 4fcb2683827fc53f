/*
 * WebViewClient shared by three screens, with kind choosing the host and what happens at page
 * start and finish. On MainActivity, a finished page triggers a result refresh and a delayed
 * follow-up task. On the privacy policy and user agreement screens, the progress bar shows while
 * loading and hides when loading ends. host must be the activity type that kind expects, or the
 * cast throws ClassCastException.
 */
package app.wrongbook;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.bramelia.correcthelper.MainActivity;
import com.bramelia.correcthelper.settings.PrivacyPolicyActivity;
import com.bramelia.correcthelper.settings.UserAgreementActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WebPageListener extends WebViewClient {
    public final int kind;
    public final AppCompatActivity host;

    public WebPageListener(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        final MainActivity mainActivity;

        // Any kind other than 0 and 1 is treated as the user agreement screen here, while
        // onPageStarted treats only kind 2 that way.
        switch (kind) {
            case 0 :
                super.onPageFinished(webView, str);
                mainActivity = (MainActivity) host;
                mainActivity.postWebResultRefresh();
                View view = mainActivity.resultWebView;
                // An unset resultWebView raises the uninitialized-property exception named
                // txwebview instead of a plain null pointer.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("txwebview");
                    throw null;
                }
                // The kind 11 task is posted to the web view's queue 250 ms after the refresh
                // request.
                view.postDelayed(new DelayedRunnable(mainActivity, 11), 250L);
                break;
            case 1:
                super.onPageFinished(webView, str);
                final PrivacyPolicyActivity privacyPolicyActivity = (PrivacyPolicyActivity) host;
                // INVISIBLE hides the bar but keeps its layout space.
                privacyPolicyActivity.progressBar.setVisibility(View.INVISIBLE);

                break;
            default:
                super.onPageFinished(webView, str);
                final UserAgreementActivity userAgreementActivity = (UserAgreementActivity) host;
                userAgreementActivity.progressBar.setVisibility(View.INVISIBLE);

        }
    }

    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        final UserAgreementActivity userAgreementActivity;
        final PrivacyPolicyActivity privacyPolicyActivity;
        switch (kind) {
            case 1:
                super.onPageStarted(webView, str, bitmap);
                privacyPolicyActivity = (PrivacyPolicyActivity) host;
                privacyPolicyActivity.progressBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                super.onPageStarted(webView, str, bitmap);
                userAgreementActivity = (UserAgreementActivity) host;
                userAgreementActivity.progressBar.setVisibility(View.VISIBLE);
                break;
            // Kind 0 and unknown kinds only call the superclass at page start.
            default:
                super.onPageStarted(webView, str, bitmap);
                break;
            }
    }
}
