/*
 * Runs a cache clean in two stages. Stage 0 clears Glide's memory cache and then hands a stage 1
 * task to AppCacheCleaner.executor. Stage 1, which is any mode other than 0, clears Glide's disk
 * cache and the app's own disk cache. It then posts a NotifyRunnable carrying the completion
 * callback to the cleaner's handler.
 */
package app.settings;

import android.content.Context;
import android.util.Log;

import app.common.NotifyRunnable;

import com.bumptech.glide.Glide;

/** 缓存清理任务 */
public final class CacheCleanTask implements Runnable {
    private final int mode;
    private final AppCacheCleaner cleaner;
    private final Context context;
    private final DialogRunnable callback;

    /**
     * @param mode   任务模式，0: Glide内存缓存清理，1: 磁盘与应用缓存清理
     * @param cleaner 缓存清理器实例
     * @param context 上下文
     * @param callback 清理完成后的回调任务
     */
    public CacheCleanTask(AppCacheCleaner cleaner, Context context, DialogRunnable callback,
                   int mode) {
        this.mode = mode;
        this.cleaner = cleaner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch(mode) {
            case 0:
                try {
                    Glide.get(context).clearMemory();
                } catch(RuntimeException ignored) {
                     Log.w("AppCacheCleaner","Glide 内存缓存清理失败",ignored);
                }
                // The disk stage is queued even when clearing memory threw, so one failed stage
                // does not skip the other.
                AppCacheCleaner.executor.execute(new CacheCleanTask(cleaner, context, callback, 1));
                return;
            default:
                try {
                    Glide.get(context).clearDiskCache();
                    AppCacheCleaner.clearDiskCache(context);
                } catch(RuntimeException ignored) {
                    Log.w("AppCacheCleaner","缓存清理部分失败",ignored);
                } finally {
                    // This sits in finally so the callback is posted even when one of the disk
                    // clears throws a RuntimeException.
                    cleaner.handler.post(new NotifyRunnable(8,callback));
                }
        }
    }
}
