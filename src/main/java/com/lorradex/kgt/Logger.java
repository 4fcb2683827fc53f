/*
 * Static helper passing a tag and message straight to Log.d.
 */
package com.lorradex.kgt;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
