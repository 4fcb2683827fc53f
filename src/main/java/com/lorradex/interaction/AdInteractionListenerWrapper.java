package com.lorradex.interaction;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * Carries the caller's function for ad interaction events.
 */
public class AdInteractionListenerWrapper {
    /**
     * Set once by the constructor and never replaced; a null function is not rejected here.
     */
    public final Function<SparseArray<Object>, Object> function;

    public AdInteractionListenerWrapper(Function<SparseArray<Object>, Object> function) {
        this.function = function;
    }
}
