package com.bramelia.correcthelper.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.ads.AdManager;
import app.ads.SplashAdLoadListener;
import app.ads.SplashLinkClickListener;
import app.ads.SplashRunnable;
import app.ads.SplashSdkCallback;

import com.bramelia.correcthelper.MainActivity;
import com.bramelia.correcthelper.R;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * The launcher: privacy consent on first run, then the splash ad, then the home screen.
 */
public class SplashActivity extends g.l_2 implements View.OnClickListener {
    /** Set once the splash ad shows: coming back to this screen after that goes on to main. */
    public boolean jumpOnStop;
    public boolean hasJumped;
    /** When the last "tap again to exit" warning was shown. */
    public long startTimeMillis;
    public CSJSplashAd splashAd;
    public ViewGroup splashContainer;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public g.i privacyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashContainer = findViewById(R.id.splashContainer);
        if (getSharedPreferences("app_prefs", 0).getBoolean("privacy_accepted", false)) {
            prepareAd();
        } else {
            showPrivacyDialog();
        }
    }

    /** Not cancelable: declining takes a second tap, and the two links come back to it. */
    public void showPrivacyDialog() {
        View content = getLayoutInflater().inflate(R.layout.dialog_privacy, null);
        g.i dialog = new g.i(this);
        privacyDialog = dialog;
        dialog.setView(content);
        dialog.setCancelable(false);
        content.findViewById(R.id.privacyAgree).setOnClickListener(this);
        content.findViewById(R.id.privacyDisagree).setOnClickListener(this);
        content.findViewById(R.id.privacyUserAgreement).setOnClickListener(new SplashLinkClickListener(this, 0));
        content.findViewById(R.id.privacyPolicy).setOnClickListener(new SplashLinkClickListener(this, 1));
        dialog.show();
    }

    /**
     * Agree and decline: what SplashDialogClickListener kinds 0 and 1 do. That class also serves the
     * settings page's update dialog (its kind 2 reads SettingsMenuBinder), so it compiles only with
     * the settings page; until then its two consent kinds run here, and the buttons move to it then.
     */
    @Override
    public void onClick(View view) {
        g.i dialog = privacyDialog;
        if (view.getId() == R.id.privacyAgree) {
            getSharedPreferences("app_prefs", 0).edit().putBoolean("privacy_accepted", true).apply();
            dialog.dismiss();
            prepareAd();
        } else if (System.currentTimeMillis() - startTimeMillis > 2000L) {
            // Declining takes two taps within 2 s; the first one only warns.
            Toast.makeText(this, "再次点击将退出应用", 0).show();
            startTimeMillis = System.currentTimeMillis();
        } else {
            dialog.dismiss();
            finish();
        }
    }

    /** Starts the ad SDK; without an ad on screen within 5 s the app goes on to main. */
    public void prepareAd() {
        SplashSdkCallback callback = new SplashSdkCallback(this);
        handler.postDelayed(new SplashRunnable(callback, 0), 5000L);
        AdManager.initSdk(this);
        AdManager.awaitSdkReady(callback);
    }

    public void initAdNative() {
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_AD_SPLASH_POS_ID").build();
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(adSlot, new SplashAdLoadListener(this), 3500);
    }

    public void cancelPendingTasks() {
        handler.removeCallbacksAndMessages(null);
    }

    public void jumpToMain() {
        if (hasJumped) {
            return;
        }
        hasJumped = true;
        cancelPendingTasks();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (jumpOnStop) {
            jumpToMain();
        }
    }

    @Override
    protected void onDestroy() {
        cancelPendingTasks();
        super.onDestroy();
    }
}
