/*
 * Each call returns a new Handler bound to the main Looper; nothing is cached.
 */
package com.lorradex.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadHelper {
    private ThreadHelper() {
    }

    // Posts to the main thread.
    public static Handler handler() {
        return new Handler(Looper.getMainLooper());
    }
}
