package com.lorradex.valueset;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

/**
 * Builds a value set over a given array, or over a new empty one.
 */
public final class ValueSetFactory {
    private final SparseArray<Object> values;

    private ValueSetFactory(SparseArray<Object> values) {
        this.values = values;
    }

    /**
     * The array is kept as passed, not copied.
     */
    public static ValueSetFactory from(SparseArray<Object> values) {
        return new ValueSetFactory(values);
    }

    public static ValueSetFactory create() {
        return new ValueSetFactory(new SparseArray<Object>());
    }

    /**
     * Each call makes a new set over the same array.
     */
    public PluginValueSet build() {
        return new PluginValueSet(values);
    }
}
