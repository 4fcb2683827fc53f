/*
 * Writes debug log lines through Logger, under the caller's tag, when a permission is granted or
 * denied.
 */
package com.lorradex.al;

import com.lorradex.kgt.Logger;

public final class PermissionLog {
    private PermissionLog() {
    }

    public static void logGranted(String tag) {
        Logger.d(tag, "permission granted");
    }

    public static void logDenied(String tag, String permission) {
        Logger.d(tag, "permission denied: " + permission);
    }
}
