package com.bramelia.correcthelper.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.ads.SplashDialogClickListener;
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
public class SplashActivity extends AppCompatActivity {
    /** Set once the splash ad shows: coming back to this screen after that goes on to main. */
    public boolean jumpOnStop;
    public boolean hasJumped;
    /** When the last "tap again to exit" warning was shown. */
    public long startTimeMillis;
    public CSJSplashAd splashAd;
    public ViewGroup splashContainer;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashContainer = findViewById(R.id.splashContainer);
        // The dialog is shown only until privacy_accepted is true. After that each launch goes
        // straight to the ad.
        if (getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("privacy_accepted", false)) {
            prepareAd();
        } else {
            showPrivacyDialog();
        }
    }

    /** Not cancelable: declining takes a second tap, and the two links come back to it. */
    public void showPrivacyDialog() {
        View content = getLayoutInflater().inflate(R.layout.dialog_privacy, null);
        AlertDialog dialog = new AlertDialog(this);
        dialog.setView(content);
        dialog.setCancelable(false);
        content.findViewById(R.id.privacyAgree).setOnClickListener(new SplashDialogClickListener(this, dialog, 0));
        content.findViewById(R.id.privacyDisagree).setOnClickListener(new SplashDialogClickListener(this, dialog, 1));
        content.findViewById(R.id.privacyUserAgreement).setOnClickListener(new SplashLinkClickListener(this, 0));
        content.findViewById(R.id.privacyPolicy).setOnClickListener(new SplashLinkClickListener(this, 1));
        dialog.show();
    }

    /** Starts the ad SDK; without an ad on screen within 5 s the app goes on to main. */
    public void prepareAd() {
        SplashSdkCallback callback = new SplashSdkCallback(this);
        // This is the 5 s fallback. jumpToMain clears it through cancelPendingTasks, so it fires
        // only if no earlier path left.
        handler.postDelayed(new SplashRunnable(callback, 0), 5000L);
        AdManager.initSdk(this);
        AdManager.awaitSdkReady(callback);
    }

    public void initAdNative() {
        // The code id picks the ad slot. A changed id loads a different slot.
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_AD_SPLASH_POS_ID").build();
        // The 3500 ms load timeout sits inside the 5 s fallback, so the SDK gives up first.
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(adSlot, new SplashAdLoadListener(this), 3500);
    }

    public void cancelPendingTasks() {
        // A null token clears every runnable on this handler, including the pending fallback.
        handler.removeCallbacksAndMessages(null);
    }

    public void jumpToMain() {
        // The timeout, the ad callbacks and onRestart can all land here, and only the first one
        // acts.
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
        // The ad already showed, so coming back means going on to main.
        if (jumpOnStop) {
            jumpToMain();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears pending callbacks so no timeout starts MainActivity after this screen is gone.
        cancelPendingTasks();
        super.onDestroy();
    }
}
