/*
 * Turns a call packed into a SparseArray into a call on one of five abstract dislike operations
 * that a subclass implements. The value at key -99999987 selects the operation, and any argument
 * sits at key 0. The status query is the only branch that returns a real value. The meta code
 * returns an empty SparseArray, and everything else returns null.
 */
package com.lorradex.callback;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.lorradex.annotation.BridgeVersion;
import com.lorradex.dislike.DislikeCallbackWrapper;
import com.lorradex.valueset.ValueSetFactory;

import java.util.function.Function;

@BridgeVersion({0, 1, 372, 56})
public abstract class DislikeBridge implements Function<SparseArray<Object>, Object> {
    public DislikeBridge() {
    }

    @Override
    public Object apply(SparseArray<Object> sp) {
        // A null argument array returns null with no dispatch.
        if (sp == null) {
            return null;
        } else {
            PluginValueSet values = ValueSetFactory.from(sp).build();
            // The selector; unmatched codes skip every case and return null at the end.
            int func_name = values.intValue(-99999987);
            values.objectValue(-99999985, Class.class);

            switch (func_name) {
                case -99999986:
                    return new SparseArray<>();
                case 240102:
                    // The Function at key 0 is wrapped in a DislikeCallbackWrapper before it is
                    // handed to the subclass.
                    this.setDislikeInteractionCallback(new DislikeCallbackWrapper(values.objectValue(0, Function.class)));
                    break;
                case 240103:
                    this.setDislikeSource(values.objectValue(0, String.class));
                    break;
                case 240104:
                    this.resetDislikeStatus();
                    break;
                case 240105:
                    // The primitive result of isShow is autoboxed, so this code yields
                    // Boolean.TRUE or Boolean.FALSE instead of null.
                    return Boolean.class.cast(this.isShow());
                case 240101:
                    this.showDislikeDialog();
                    break;
            }
        }
        return null;
    }

    public abstract void showDislikeDialog();

    public abstract void setDislikeInteractionCallback(DislikeCallbackWrapper callback);

    public abstract void setDislikeSource(String source);

    public abstract void resetDislikeStatus();

    public abstract boolean isShow();
}
