/*
 * Wraps one caller-supplied function from a SparseArray of values to an Object, set once at
 * construction and never replaced.
 */
package com.lorradex.drawvideo;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * Carries the caller's function for draw-video events.
 */
public class DrawVideoListenerWrapper {
    public final Function<SparseArray<Object>, Object> function;

    public DrawVideoListenerWrapper(Function<SparseArray<Object>, Object> function) {
        this.function = function;
    }
}
