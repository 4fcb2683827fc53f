/*
 * Sets up the ad SDK once, then lets callers wait until it is ready. initSdk forces AdIds
 * validation, clears plugin cache directories when the stored version marker differs from the
 * current one, runs TTAdSdk.init, then sets initialized. awaitSdkReady must follow initSdk. It
 * answers at once when the SDK is uninitialized or already ready; otherwise it queues the callback
 * and calls TTAdSdk.start only while initializing is false. TtAdManagerInitCallback reports the
 * outcome through dispatchResult, which drains the queue.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import kotlin.io.FilesKt;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

/**
 * 穿山甲广告 SDK 初始化封装：统一配置、等待就绪、插件缓存清理。
 */
public abstract class AdManager {

    /**
     * Set only after TTAdSdk.init returns; until then awaitSdkReady fails every caller with code
     * -1.
     */
    public static boolean initialized;
    /**
     * Guarded by lock. The shown code clears it only in TtAdManagerInitCallback.fail, so a failed
     * start can be retried while a successful one is not repeated.
     */
    public static boolean initializing;
    public static final Object lock = new Object();
    /**
     * Callbacks waiting for the start result, guarded by lock and emptied by dispatchResult.
     */
    public static final ArrayList<TTAdSdk.Callback> pendingCallbacks = new ArrayList<>();

    public static final void initSdk(Context context) {
        if (!initialized) {
            // 读取测试位集合以触发广告位 ID 校验
            Set<String> testIds = AdIds.testAdIds;
            SharedPreferences prefs = context.getSharedPreferences("pangle_zeus_cache", Context.MODE_PRIVATE);
            // The defaults 0 and "" make a first launch count as changed, because 0 < 3.
            int lastTtsdkVersionCode = prefs.getInt("cleared_version_code", 0);
            String lastTtsdkVersionName = prefs.getString("cleared_sdk_version", "");
            String currentTtsdkVersionName = "7.6.1.1";
            int currentTtsdkVersionCode = 3;
            boolean shouldClearZeusCache = lastTtsdkVersionCode < currentTtsdkVersionCode;
            boolean sdkVersionChanged = !currentTtsdkVersionName.equals(lastTtsdkVersionName);
            if (shouldClearZeusCache || sdkVersionChanged) {
                String[] candidates = new String[]{"pangle", ".pangle", "zeus", ".zeus"};
                for (String dirName : candidates) {
                    // The result of deleteRecursively is not checked, so the new version is
                    // recorded below even if some files remain.
                    FilesKt.deleteRecursively(new File(context.getFilesDir(), dirName));
                    FilesKt.deleteRecursively(new File(context.getCacheDir(), dirName));
                }
                // Recording both markers makes the clear run once per version change; apply writes
                // asynchronously.
                prefs.edit().putInt("cleared_version_code", currentTtsdkVersionCode).putString("cleared_sdk_version", currentTtsdkVersionName).apply();
                Log.i("PangleZeusCacheCleaner",
                    "已清理 Zeus 插件缓存，versionCode=" + currentTtsdkVersionCode + ", sdkVersion=" + currentTtsdkVersionName);
            }
            // Notifications off, debug off, mediation on, single-process mode, with permission
            // switches supplied by AppCustomController.
            TTAdConfig config = new TTAdConfig.Builder().appId("YOUR_AD_APP_ID").allowShowNotify(false).debug(false).useMediation(true).supportMultiProcess(false).customController(new AppCustomController()).build();
            TTAdSdk.init(context, config);
            initialized = true;
            Log.i("TTAdManagerHolder", "SDK初始化成功");
        }
    }

    public static final void awaitSdkReady(TTAdSdk.Callback callback) {
        synchronized (lock) {
            if (!initialized) {
                Log.e("TTAdManagerHolder", "还没初始化SDK，请先进行初始化");
                if (callback != null) {
                    callback.fail(-1, "SDK尚未初始化");
                }
                return;
            }
            // Callbacks answered here run on the caller's thread while lock is held.
            if (TTAdSdk.isSdkReady()) {
                if (callback != null) {
                    callback.success();
                }
                return;
            }
            // A null callback is not queued, but it can still trigger a start below.
            if (callback != null) {
                pendingCallbacks.add(callback);
            }
            // A start is already in flight, so this caller only waits in the queue for its result.
            if (initializing) {
                return;
            }
            initializing = true;
        }
        // Called after leaving lock, so a result delivered on another thread can enter
        // dispatchResult without waiting on this call.
        TTAdSdk.start(new TtAdManagerInitCallback());
    }

    public static final void dispatchResult(int code, String msg, boolean success) {
        ArrayList<TTAdSdk.Callback> callbacks;
        synchronized (lock) {
            // The copy and clear happen under lock and the callbacks run outside it, so a callback
            // that calls awaitSdkReady again adds to a fresh queue instead of the list being
            // iterated.
            callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
        }
        for (Object obj : callbacks) {
            TTAdSdk.Callback callback = (TTAdSdk.Callback) obj;
            if (callback == null) {
                continue;
            }
            if (success) {
                callback.success();
            } else {
                callback.fail(code, msg);
            }
        }
    }
}
