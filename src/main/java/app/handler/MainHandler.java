/*
 * Loading the class runs the static block, which creates a main-looper Handler that routes
 * messages to MessageCallback kind 0.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import animation.Interpolators;

public abstract class MainHandler {
    public static final int NONE;

    static {
        NONE = 0;
        LinearInterpolator interpolator = Interpolators.LINEAR;
        new Handler(Looper.getMainLooper(), new MessageCallback(0));
    }
}
