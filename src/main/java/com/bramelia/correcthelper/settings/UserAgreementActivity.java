/*
 * Shows the user agreement from a bundled HTML asset in a WebView, with a back control in the
 * title area. The WebView's pause, resume and destroy calls follow the activity's lifecycle.
 */
package com.bramelia.correcthelper.settings;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.settings.SettingsConfig;
import app.wrongbook.WebPageListener;

import com.bramelia.correcthelper.R;

import androidx.appcompat.app.AppCompatActivity;

import v7.d_2;

public class UserAgreementActivity extends AppCompatActivity {

    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        d_2.f(getWindow());
        setContentView(R.layout.settings_activity_user_agreement);

        progressBar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.webview);
        RelativeLayout title = findViewById(R.id.back);
        title.setOnClickListener(new com.google.android.material.datepicker.l_2(5, this));

        // The returned instance is not kept; only the call itself is made here.
        SettingsConfig.getInstance();
        d_2.e(webView);

        webView.setWebChromeClient(new WebChromeClient());
        // The integer 2 passed to the page listener sets this screen apart from the privacy-policy
        // screen, which passes 1.
        webView.setWebViewClient(new WebPageListener(this, 2));

        // Loads from the app's packaged assets, so showing the agreement needs no network.
        webView.loadUrl("file:///android_asset/user_agreement.html");
    }

    @Override
    public final void onDestroy() {
        // Guarded because `onCreate` may not have reached the assignment. The WebView is destroyed
        // before the activity's own teardown.
        if(webView != null){
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if(webView != null){
            // Pauses the WebView's processing while the screen is not in the foreground;
            // `onResume` undoes this.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(webView != null){
            webView.onResume();
        }
    }
}
