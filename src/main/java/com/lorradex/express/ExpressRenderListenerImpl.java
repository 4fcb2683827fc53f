package com.lorradex.express;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * Carries the caller's function for express render events (slot 1 set to 1).
 */
public class ExpressRenderListenerImpl {
    /**
     * Final. Set once from the constructor and exposed as given.
     */
    public final Function<SparseArray<Object>, Object> function;

    public ExpressRenderListenerImpl(Function<SparseArray<Object>, Object> function) {
        this.function = function;
    }
}
