// Stand-in for the ad SDK's ad loader: answers each request on the main thread with a placeholder ad,
// or with an error when the SDK has not started, the device is offline or the request has no position id; no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public final class TTAdNative {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /** The placeholder is ready at once, so the answer always comes before the timeout. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        // The timeout is ignored; the real SDK fails the load once it runs out.
        handler.post(() -> {
            String error = refusal(context, slot);
            if (error != null) {
                listener.onSplashLoadFail(new CSJAdError(-1, error));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        handler.post(() -> {
            String error = refusal(context, slot);
            if (error != null) {
                listener.onError(-1, error);
                return;
            }
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context)));
        });
    }

    private static String refusal(Context context, AdSlot slot) {
        if (!TTAdSdk.isSdkReady()) {
            return "SDK 未启动";
        }
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return "网络不可用";
        }
        return slot.codeId == null || slot.codeId.isEmpty() ? "广告位 ID 为空" : null;
    }
}
