package com.lorradex.render;

import android.util.SparseArray;

import com.lorradex.express.ExpressRenderListenerImpl;

import java.util.function.Function;

/**
 * The express render listener for any slot-1 value other than 1.
 */
public class ExpressRenderListenerAlt extends ExpressRenderListenerImpl {
    /**
     * Adds nothing of its own; the function goes unchanged to ExpressRenderListenerImpl.
     */
    public ExpressRenderListenerAlt(Function<SparseArray<Object>, Object> function) {
        super(function);
    }
}
