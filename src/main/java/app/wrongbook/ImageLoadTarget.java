/*
 * Fits the loaded preview image within the bounds chosen by the caller and shows it centred on a
 * full-screen dimmed popup, which it records on the activity. A failed load only shows a toast.
 * Both paths first check that the activity is still running.
 */
package app.wrongbook;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bramelia.correcthelper.MainActivity;
import com.bumptech.glide.request.target.CustomTarget;

/**
 * Receives the preview image for case 7 of DelayedRunnable. It acts only while its requestId still
 * equals the activity's previewRequestCount.
 */
public final class ImageLoadTarget extends CustomTarget {
    public final MainActivity activity;
    public final View anchorView;
    public final FrameLayout container;
    public final ImageView imageView;
    public final int maxHeight;
    public final int maxWidth;
    public final int padding;
    public final long requestId;

    public ImageLoadTarget(long requestId, MainActivity mainActivity, int maxWidth, int maxHeight, ImageView imageView, int padding, FrameLayout frameLayout, View anchorView) {
        this.requestId = requestId;
        this.activity = mainActivity;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.imageView = imageView;
        this.padding = padding;
        this.container = frameLayout;
        this.anchorView = anchorView;
    }

    @Override // CustomTarget
    public final void onLoadCleared() {
    }

    @Override // CustomTarget
    public final void onLoadFailed() {
        MainActivity mainActivity = this.activity;
        // A stale request or a closing activity ends the call without a toast.
        if (this.requestId != mainActivity.previewRequestCount || mainActivity.isFinishing() || mainActivity.isDestroyed()) {
            return;
        }
        Toast.makeText(mainActivity, "原题图片加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override // CustomTarget
    public final void onResourceReady(Object obj) {
        Drawable drawable = (Drawable) obj;
        MainActivity mainActivity = this.activity;
        if (this.requestId != mainActivity.previewRequestCount || mainActivity.isFinishing() || mainActivity.isDestroyed()) {
            return;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        // Intrinsic sizes are -1 for drawables without one, so both are floored at 1 to keep the
        // scale division positive and finite.
        int imageWidth = intrinsicWidth < 1 ? 1 : intrinsicWidth;
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int imageHeight = intrinsicHeight < 1 ? 1 : intrinsicHeight;
        float scaleX = (float) this.maxWidth / imageWidth;
        float scaleY = (float) this.maxHeight / imageHeight;
        // Capping the height factor at 1 makes the final scale at most 1, so images are shrunk to
        // fit but never enlarged. E.g. 500x2000 in 928x1638: scaleX 1.856, scaleY 0.819, scale
        // 0.819, giving 409x1638; 300x200 stays 300x200.
        float cappedScaleY = 1.0f;
        if (scaleY <= 1.0f) {
            cappedScaleY = scaleY;
        }
        float min = Math.min(scaleX, cappedScaleY);
        int width = (int) (imageWidth * min);
        if (width < 1) {
            width = 1;
        }
        int scaledHeight = (int) (imageHeight * min);
        int height = scaledHeight >= 1 ? scaledHeight : 1;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        ImageView imageView = this.imageView;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageDrawable(drawable);
        // The card is sized to the image plus padding on each side.
        int doublePadding = this.padding * 2;
        View view = this.container;
        // A clickable card consumes its own taps, so only taps on the dimmed area reach the
        // listener set below.
        view.setClickable(true);
        FrameLayout frameLayout = new FrameLayout(mainActivity);
        // Alpha 128 makes the backdrop roughly half-transparent black.
        frameLayout.setBackgroundColor(Color.argb(128, 0, 0, 0));
        // A tap on the backdrop dispatches action 11 of MainActionListener.
        frameLayout.setOnClickListener(new MainActionListener(mainActivity, 11));
        // Gravity 17 is Gravity.CENTER, centring the card on the backdrop.
        frameLayout.addView(view, new FrameLayout.LayoutParams(width + doublePadding, height + doublePadding, 17));
        // -1 is MATCH_PARENT in both directions, and the popup is focusable.
        PopupWindow popupWindow = new PopupWindow(frameLayout, -1, -1, true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background drawable is set along with outside touches.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupDismissListener(mainActivity));
        // 8388659 is Gravity.TOP | Gravity.START; at offset 0,0 the full-size popup covers the
        // window.
        popupWindow.showAtLocation(this.anchorView, 8388659, 0, 0);
        // Stored so the next preview can dismiss it; PopupDismissListener clears the field again.
        mainActivity.popupWindow = popupWindow;
    }
}
