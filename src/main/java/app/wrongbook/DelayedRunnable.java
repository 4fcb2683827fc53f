/*
 * Runs one of several deferred UI steps on the main activity, chosen by an action code fixed at
 * construction, so one Runnable type serves many purposes. The steps re-apply the home scroll
 * offset, hide the compact title bar, show or hide the web result area and reset its height, call
 * scripts in the web views, show toasts, load the banner ad, or open a preview popup of the photo.
 * The preview path shares a request counter and the current Glide target with ImageLoadTarget,
 * which only acts while its own request still matches that counter.
 */
package app.wrongbook;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bramelia.correcthelper.MainActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.signature.ObjectKey;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedRunnable implements Runnable {
    /**
     * Selects the step run() performs: 0 to 11 each have a case, and any other value falls to the
     * default toast.
     */
    public final int action;
    public final MainActivity activity;

    public DelayedRunnable(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        PackageInfo packageInfo = null;
        MainActivity mainActivity = this.activity;
        switch (action) {
            // Cases 0, 2 and 6 are identical: they pass the home layout's current scroll offset to
            // onHomeScrolled so the activity re-evaluates it when this runs.
            case 0:
                View view = mainActivity.homeLayout;
                if (view == null) {
                    // Throws UninitializedPropertyAccessException when the view was never
                    // assigned; the following throw null is never reached and only ends the branch
                    // for Java's flow rules.
                    Intrinsics.throwUninitializedPropertyAccessException("homeLayout");
                    throw null;
                }
                mainActivity.onHomeScrolled(view.getScrollY());
                return;
            case 1:
                View view2 = mainActivity.homeCompactTitleBar;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeCompactTitleBar");
                    throw null;
                }
                // Alpha is reset to 1 only once the bar is gone, so a later show starts fully
                // opaque instead of at whatever alpha it had.
                view2.setVisibility(View.GONE);
                View view3 = mainActivity.homeCompactTitleBar;
                if (view3 != null) {
                    view3.setAlpha(1.0f);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("homeCompactTitleBar");
                    throw null;
                }
            case 2:
                View view4 = mainActivity.homeLayout;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeLayout");
                    throw null;
                }
                mainActivity.onHomeScrolled(view4.getScrollY());
                return;
            case 3:
                View view5 = mainActivity.webResultContainer;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webResultContainer");
                    throw null;
                }
                view5.setVisibility(View.GONE);
                View view6 = mainActivity.webResultContainer;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webResultContainer");
                    throw null;
                }
                // Height changes on the returned params take effect only when setLayoutParams is
                // called, which also requests a new layout.
                ViewGroup.LayoutParams layoutParams = view6.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                View view7 = mainActivity.webResultContainer;
                if (view7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webResultContainer");
                    throw null;
                }
                view7.setLayoutParams(layoutParams);
                WebView webView = mainActivity.resultWebView;
                if (webView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("txwebview");
                    throw null;
                }
                ViewGroup.LayoutParams layoutParams2 = webView.getLayoutParams();
                layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                webView.setLayoutParams(layoutParams2);
                // Both the container and the web view go back to WRAP_CONTENT before the loading
                // state is refreshed, so no earlier fixed height is kept while the area is hidden.
                mainActivity.updateLoadingVisibility();
                return;
            case 4:
                WebView webView2 = mainActivity.resultWebView;
                if (webView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("txwebview");
                    throw null;
                }
                // The typeof guard makes the script evaluate to null instead of raising an error
                // on a page that does not define notifyResultContentHeightChanged; the result is
                // not used.
                webView2.evaluateJavascript("(typeof notifyResultContentHeightChanged === 'function') ? notifyResultContentHeightChanged() : null", null);
                return;
            case 5:
                View view8 = mainActivity.webResultContainer;
                if (view8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webResultContainer");
                    throw null;
                }
                // Mirror of case 3: the container is shown and its height reset, then a result
                // refresh is posted before the loading state is updated.
                view8.setVisibility(View.VISIBLE);
                View view9 = mainActivity.webResultContainer;
                if (view9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webResultContainer");
                    throw null;
                }
                ViewGroup.LayoutParams layoutParams3 = view9.getLayoutParams();
                layoutParams3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                View view10 = mainActivity.webResultContainer;
                if (view10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webResultContainer");
                    throw null;
                }
                view10.setLayoutParams(layoutParams3);
                mainActivity.postWebResultRefresh();
                mainActivity.updateLoadingVisibility();
                return;
            case 6:
                View view11 = mainActivity.homeLayout;
                if (view11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeLayout");
                    throw null;
                }
                mainActivity.onHomeScrolled(view11.getScrollY());
                return;
            case 7:
                MainActivity owner = mainActivity;
                Uri uri = owner.photoUri;
                if (uri == null) {
                    Toast.makeText(owner, "暂无该题原题图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Bumping previewRequestCount makes any earlier ImageLoadTarget stale, because each
                // target compares its requestId to this counter before it reacts.
                long requestId = owner.previewRequestCount + 1;
                owner.previewRequestCount = requestId;
                // Any open preview is dismissed and the previous Glide target cleared, which
                // cancels its load, so only one preview can exist at a time.
                PopupWindow popupWindow = owner.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                ImageLoadTarget previousTarget = owner.imageTarget;
                if (previousTarget != null) {
                    Glide.getRetriever(owner).get(owner).clear(previousTarget);
                }
                owner.imageTarget = null;
                View decorView = owner.getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                // 12 dp of padding around the image; at density 3 this is 36 px.
                float density = owner.getResources().getDisplayMetrics().density;
                int padding = (int) (12 * density);
                // The image is bounded by 86% of the window width and 70% of its height, floored
                // at 1 pixel so a window of size 0 still yields a positive size; a 1080x2340
                // window gives 928x1638.
                int width = (int) (decorView.getWidth() * 0.86f);
                if (width < 1) {
                    width = 1;
                }
                int height = (int) (decorView.getHeight() * 0.7f);
                if (height < 1) {
                    height = 1;
                }
                ImageView imageView = new ImageView(owner);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.TRANSPARENT);
                gradientDrawable.setCornerRadius(8 * imageView.getResources().getDisplayMetrics().density);
                imageView.setBackground(gradientDrawable);
                // Clipping to the outline of the rounded background gives the image 8 dp rounded
                // corners.
                imageView.setClipToOutline(true);
                // A white card with 14 dp corners and the padding above holds the image;
                // ImageLoadTarget later places it in the popup.
                FrameLayout frameLayout = new FrameLayout(owner);
                frameLayout.setPadding(padding, padding, padding, padding);
                GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setColor(Color.WHITE);
                gradientDrawable2.setCornerRadius(14 * frameLayout.getResources().getDisplayMetrics().density);
                frameLayout.setBackground(gradientDrawable2);
                frameLayout.addView(imageView);
                ImageLoadTarget target = new ImageLoadTarget(requestId, owner, width, height, imageView, padding, frameLayout, decorView);
                // Registered before the load starts, so the next preview request can clear this
                // target.
                owner.imageTarget = target;
                RequestManager requestManager = Glide.getRetriever(owner).get(owner);
                RequestBuilder requestBuilder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
                BaseRequestOptions request = requestBuilder.load(uri);
                // Resource URIs also get the current theme and a signature, so cached images are
                // kept apart by app version and night mode.
                if ("android.resource".equals(uri.getScheme())) {
                    Context context = requestBuilder.context;
                    BaseRequestOptions themedRequest = (RequestBuilder) request.theme(context.getTheme());
                    ConcurrentHashMap keyCache = ApplicationVersionSignature.PACKAGE_NAME_TO_KEY;
                    String packageName = context.getPackageName();
                    ConcurrentHashMap keys = ApplicationVersionSignature.PACKAGE_NAME_TO_KEY;
                    // The version key is cached per package; on a miss it is built from
                    // versionCode, or from a random UUID when the package info cannot be read.
                    Key versionKey = (Key) keys.get(packageName);
                    if (versionKey == null) {
                        try {
                            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                        }
                        String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                        ObjectKey objectKey = new ObjectKey(version);
                        // putIfAbsent returns the key another thread stored first, and that one
                        // wins; otherwise the new key is used.
                        versionKey = (Key) keys.putIfAbsent(packageName, objectKey);
                        if (versionKey == null) {
                            versionKey = objectKey;
                        }
                    }
                    // 48 is Configuration.UI_MODE_NIGHT_MASK, so only the night-mode bits go into
                    // the signature.
                    int nightMode = context.getResources().getConfiguration().uiMode & 48;
                    request = (RequestBuilder) themedRequest.signature(new AndroidResourceSignature(nightMode, versionKey));
                }
                ((RequestBuilder) request.override(width, height)).into(target);
                return;
            case 8:
                Toast.makeText(mainActivity, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            case 9:
                if (mainActivity.isEditMode) {
                    WebView webView3 = mainActivity.wrongBookWebView;
                    if (webView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webWrongBook");
                        throw null;
                    }
                    // The page is told to enter edit mode again only when the activity is in edit
                    // mode.
                    webView3.evaluateJavascript("enterEditMode()", null);
                }
                WebView webView4 = mainActivity.wrongBookWebView;
                if (webView4 != null) {
                    // This script only writes to the WebView console whether the page sees a
                    // global named Android; it runs whether or not edit mode is on.
                    webView4.evaluateJavascript("javascript:console.log('测试：Android对象=' + typeof Android);", new JsResultCallback());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("webWrongBook");
                    throw null;
                }
            case 10:
                mainActivity.loadBannerAd();
                return;
            case 11:
                mainActivity.postWebResultRefresh();
                return;
            default:
                // Any action outside 0 to 11 shows the toast saying no wrong questions were found.
                Toast.makeText(mainActivity, "未发现错题，继续保持", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
