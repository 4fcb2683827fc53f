// Stand-in for the ad SDK's value set: typed reads of a SparseArray, 0, false or null when absent.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public class PluginValueSet {
    private final SparseArray<Object> values;

    public PluginValueSet(SparseArray<Object> values) {
        this.values = values;
    }

    public int intValue(int key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double doubleValue(int key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean booleanValue(int key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public <T> T objectValue(int key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public SparseArray<Object> sparseArray() {
        return values;
    }
}
