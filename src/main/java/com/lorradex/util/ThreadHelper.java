package com.lorradex.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadHelper {
    private static Handler handler;

    private ThreadHelper() {
    }

    // The main thread's handler, made on first use.
    public static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
