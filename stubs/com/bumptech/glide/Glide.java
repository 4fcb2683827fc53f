// Stand-in for Glide's entry class, on plain android.*.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Glide {
    /** Decodes run here, off the main thread. */
    static final Executor SOURCE_EXECUTOR = Executors.newFixedThreadPool(2, task -> {
        Thread thread = new Thread(task, "glide-source");
        thread.setDaemon(true);
        return thread;
    });

    private static Glide glide;

    private final Context context;

    Glide(Context context) {
        this.context = context;
    }

    /** One instance per application; a Robolectric test, having a new application, gets a new one. */
    public static synchronized Glide get(Context context) {
        Context application = context.getApplicationContext();
        if (glide == null || glide.context != application) {
            glide = new Glide(application);
        }
        return glide;
    }

    /** Hands out request managers on the shared instance. */
    public static RequestManagerRetriever getRetriever(Context context) {
        return new RequestManagerRetriever(get(context));
    }

    /** The loader keeps no decoded images in memory, so there is nothing to drop. */
    public void clearMemory() {
    }

    /** Deletes the disk cache directory; it blocks, so it runs off the main thread. */
    public void clearDiskCache() {
        // Nothing checks the thread here; Glide throws when this runs on the main thread.
        kotlin.io.FilesKt.deleteRecursively(new File(context.getCacheDir(), "image_manager_disk_cache"));
    }
}
