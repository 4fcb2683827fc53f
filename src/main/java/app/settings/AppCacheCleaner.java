package app.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.io.FilesKt;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Clears the app's memory and disk caches for the settings page; SettingsConfig keeps one as its
 * binder.
 */
public final class AppCacheCleaner {
    /** Set while a clean runs; NotifyRunnable clears it when the clean has ended. */
    public static final AtomicBoolean cleaning = new AtomicBoolean(false);
    /** The disk work blocks, so it runs here, off the main thread. */
    public static final Executor executor = Executors.newSingleThreadExecutor();

    /** Glide's memory cache must be cleared on the main thread, and the result is shown there. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Deletes everything under the app's cache folder; the folder itself stays. */
    public static void clearDiskCache(Context context) {
        // listFiles gives null when the cache folder is missing or cannot be read. Then there is
        // nothing to delete.
        File[] files = context.getCacheDir().listFiles();
        if (files == null) return;
        for (File file : files) {
            // Each entry is deleted on its own, so a failure in one does not keep the others. The
            // Boolean result is ignored, so a partial failure goes unreported.
            FilesKt.deleteRecursively(file);
        }
    }
}
