/*
 * Passed to TTAdSdk.start by AdManager.awaitSdkReady; forwards the outcome to
 * AdManager.dispatchResult, which notifies and clears every queued callback.
 */
package app.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲 SDK 启动回调。
 */
public final class TtAdManagerInitCallback implements TTAdSdk.Callback {

    @Override
    public final void success() {
        Log.i("TTAdManagerHolder", "SDK启动成功: " + TTAdSdk.isSdkReady());
        AdManager.dispatchResult(0, null, true);
    }

    @Override
    public final void fail(int code, String msg) {
        // Clearing the flag under lock on failure lets the next awaitSdkReady call start again;
        // success leaves it set.
        synchronized (AdManager.lock) {
            AdManager.initializing = false;
        }
        Log.e("TTAdManagerHolder", "SDK启动失败: code = " + code + " msg = " + msg);
        AdManager.dispatchResult(code, msg, false);
    }
}
