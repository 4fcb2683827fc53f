package com.lorradex.al;

/**
 * Told the outcome of a permission request.
 */
public abstract class AbstractPermissionCallback {
    public abstract void onGranted();

    /**
     * permission names the one request that was refused.
     */
    public abstract void onDenied(String permission);
}
