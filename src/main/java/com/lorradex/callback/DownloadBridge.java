/*
 * Turns SparseArray calls into two abstract download actions, chosen by the value at key
 * -99999987. It also answers the meta code with the array of a PluginValueSet that it creates
 * lazily and keeps in a field. Unmatched codes and null input return null.
 */
package com.lorradex.callback;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.lorradex.annotation.BridgeVersion;
import com.lorradex.valueset.ValueSetFactory;

import java.util.function.Function;

@BridgeVersion({0, 1, 372, 46})
public abstract class DownloadBridge implements Function<SparseArray<Object>, Object> {
    // Stays null until values() first runs, unless something assigns it directly. Once it is
    // non-null, values() returns it unchanged.
    public PluginValueSet valueSet;

    public DownloadBridge() {
    }

    private PluginValueSet loadValueSet() {
        return ValueSetFactory.create().build();
    }

    public PluginValueSet values() {
        // Builds the set only on the first call, so later meta queries reuse the same
        // PluginValueSet instance.
        return this.valueSet != null ? this.valueSet : (this.valueSet = this.loadValueSet());
    }

    @Override
    public Object apply(SparseArray<Object> sp) {
        if (sp == null) {
            return null;
        } else {
            PluginValueSet values = ValueSetFactory.from(sp).build();
            int func_name = values.intValue(-99999987);
            values.objectValue(-99999985, Class.class);

            switch (func_name) {
                case -99999986:
                    // Answers with the array of the cached set from values(), not with a fresh
                    // empty array.
                    return this.values().sparseArray();
                case 222102:
                    this.cancelDownload();
                    break;
                case 222101:
                    this.changeDownloadStatus();
                    break;
            }

            return null;
        }
    }

    public abstract void changeDownloadStatus();

    public abstract void cancelDownload();
}
