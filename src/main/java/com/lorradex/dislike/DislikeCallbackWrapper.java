/*
 * Wraps one caller-supplied function from a SparseArray of values to an Object, set once at
 * construction and never replaced.
 */
package com.lorradex.dislike;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * Carries the caller's function for dislike events.
 */
public class DislikeCallbackWrapper {
    public final Function<SparseArray<Object>, Object> function;

    public DislikeCallbackWrapper(Function<SparseArray<Object>, Object> function) {
        this.function = function;
    }
}
