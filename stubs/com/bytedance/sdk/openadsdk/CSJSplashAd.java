// Stand-in for the ad SDK's splash ad: a plain placeholder view that reports its show once on screen,
// and closes through the listener on its skip control (type 1) or after 5 s (type 2).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class CSJSplashAd {
    private final FrameLayout view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable countdownEnd = () -> close(2);
    private SplashAdListener listener;
    private boolean closed;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);

        void onSplashAdClick(CSJSplashAd ad);
    }

    CSJSplashAd(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(0x3D, 0x7B, 0xF7));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setTextSize(40);
        view.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setTextSize(16);
        skip.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        int pad = (int) (12 * density);
        skip.setPadding(pad * 3 / 2, pad / 2, pad * 3 / 2, pad / 2);
        skip.setOnClickListener(v -> close(1));
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END);
        skipParams.setMargins(pad, pad * 3, pad, pad);
        view.addView(skip, skipParams);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onSplashAdShow(CSJSplashAd.this);
                }
                handler.postDelayed(countdownEnd, 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(countdownEnd);
            }
        });
    }

    public void setSplashAdListener(SplashAdListener value) {
        listener = value;
    }

    public View getSplashView() {
        return view;
    }

    private void close(int closeType) {
        handler.removeCallbacks(countdownEnd);
        if (closed) {
            return;
        }
        closed = true;
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }
}
