// Stand-in for the ad SDK's express (banner) ad: a plain placeholder bar that reports its render and show once
// on screen and whose close control reports a dislike through the callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TTNativeExpressAd {
    private final LinearLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0xB2));
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, (int) (60 * density)));
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.rgb(0x5D, 0x40, 0x37));
        label.setTextSize(18);
        label.setGravity(Gravity.CENTER);
        view.addView(label, new LinearLayout.LayoutParams(0, -1, 1));
        TextView close = new TextView(context);
        close.setText("✕");
        close.setTextSize(18);
        close.setTextColor(Color.rgb(0x5D, 0x40, 0x37));
        close.setGravity(Gravity.CENTER);
        // The first reason is picked at once with no dialog, whereas the SDK lets the user choose
        // one.
        close.setOnClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "不感兴趣", false);
            }
        });
        view.addView(close, new LinearLayout.LayoutParams((int) (48 * density), -1));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onRenderSuccess(v, v.getWidth(), v.getHeight());
                    listener.onAdShow(v, 1);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * The body is empty, so the placeholder never rotates, unlike the SDK, which cycles banners at
     * this interval.
     */
    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener value) {
        listener = value;
    }

    /**
     * The activity is ignored here, whereas the SDK uses it to show its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback value) {
        dislikeCallback = value;
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
