package com.bramelia.correcthelper;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import app.wrongbook.AdLoadListener;
import app.wrongbook.DelayedRunnable;
import app.wrongbook.ImageLoadTarget;
import app.wrongbook.ScrollListener;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * The home screen: the three features (拍照批改, 题目讲解, 拍照翻译), the result page below them,
 * the wrong-question book and the banner ad.
 */
public class MainActivity extends g.l_2 {
    public View homeLayout;
    public View homeCompactTitleBar;
    public View webResultContainer;
    public WebView resultWebView;
    public WebView wrongBookWebView;
    public boolean isEditMode;
    /** The photo of the current result, shown by the original-image preview. */
    public Uri photoUri;
    /** Counts preview requests; a preview target acts only while its number is the latest. */
    public long destroyCount;
    public PopupWindow popupWindow;
    public ImageLoadTarget imageTarget;
    public View bannerAdLayout;
    public ViewGroup bannerAdContainer;
    public TTNativeExpressAd bannerAd;
    /** Set once the user dislikes the banner; no banner loads after that. */
    public boolean adDisabled;
    private boolean compactTitleShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        homeLayout = findViewById(R.id.homeLayout);
        homeCompactTitleBar = findViewById(R.id.homeCompactTitleBar);
        webResultContainer = findViewById(R.id.webResultContainer);
        resultWebView = findViewById(R.id.txwebview);
        wrongBookWebView = findViewById(R.id.webWrongBook);
        bannerAdLayout = findViewById(R.id.bannerAdLayout);
        bannerAdContainer = findViewById(R.id.bannerAdContainer);
        homeLayout.setOnScrollChangeListener(new ScrollListener(this));
        // After the first layout the title bar follows the (possibly restored) scroll offset.
        homeLayout.post(new DelayedRunnable(this, 0));
    }

    /**
     * The compact title bar fades in once the big title has scrolled away (64 dp) and fades out
     * above that; DelayedRunnable 1 hides it at the end of the fade-out.
     */
    public void onHomeScrolled(int scrollY) {
        boolean show = scrollY > (int) (64 * getResources().getDisplayMetrics().density);
        if (show == compactTitleShown) {
            return;
        }
        compactTitleShown = show;
        View bar = homeCompactTitleBar;
        bar.animate().cancel();
        if (show) {
            if (bar.getVisibility() != View.VISIBLE) {
                bar.setAlpha(0f);
                bar.setVisibility(View.VISIBLE);
            }
            bar.animate().alpha(1f).setDuration(150L).start();
        } else {
            bar.animate().alpha(0f).setDuration(150L).withEndAction(new DelayedRunnable(this, 1)).start();
        }
    }

    /** The banner area shows only while it holds an ad and ads were not turned off. */
    public void updateLoadingVisibility() {
        boolean hasBanner = !adDisabled && bannerAdContainer.getChildCount() > 0;
        bannerAdLayout.setVisibility(hasBanner ? View.VISIBLE : View.GONE);
    }

    /** The result page reports its content height again (DelayedRunnable 4) after pending layout. */
    public void postWebResultRefresh() {
        resultWebView.post(new DelayedRunnable(this, 4));
    }

    public void loadBannerAd() {
        if (adDisabled) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_AD_BANNER_POS_ID").build();
        TTAdSdk.getAdManager().createAdNative(this).loadBannerExpressAd(adSlot, new AdLoadListener(this));
    }
}
