package com.lorradex.callback;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.lorradex.express.ExpressRenderListenerImpl;
import com.lorradex.valueset.ValueSetFactory;

import java.util.function.Function;

/**
 * Base of the render bridges: keeps a lazily built value set, and answers the codes no subclass
 * handles with null.
 */
public abstract class ValueSetBridge implements Function<SparseArray<Object>, Object> {
    /**
     * Built on the first values() call and reused after that.
     */
    private PluginValueSet valueSet;

    public PluginValueSet values() {
        return this.valueSet != null ? this.valueSet : (this.valueSet = ValueSetFactory.create().build());
    }

    @Override
    public Object apply(SparseArray<Object> sp) {
        // null is the answer for every code a subclass leaves to this method.
        return null;
    }

    /**
     * Each subclass decides what it does with the render listener.
     */
    public abstract void setExpressRenderListener(ExpressRenderListenerImpl listener);
}
