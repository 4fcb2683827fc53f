/*
 * Adds video-specific handling on top of ValueSetBridge. The value at key -99999987 is read, and
 * four codes are dispatched to abstract setters here. Any other code is passed on, with the
 * original array, to the superclass apply. values() caches the superclass's value set in its own
 * field, and the meta code answers with that set's array.
 */
package com.lorradex.callback;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.lorradex.annotation.BridgeVersion;
import com.lorradex.drawvideo.DrawVideoListenerWrapper;
import com.lorradex.express.ExpressRenderListenerImpl;
import com.lorradex.render.ExpressRenderListenerAlt;
import com.lorradex.valueset.ValueSetFactory;

import java.util.function.Function;

@BridgeVersion({0, 1, 372, 132})
public abstract class VideoBridge extends ValueSetBridge {
    public PluginValueSet valueSet;

    public VideoBridge() {
    }

    private PluginValueSet loadValueSet() {
        // This explicitly calls the superclass method. Calling values() here would re-enter the
        // override while valueSet is still null and recurse without end.
        return super.values();
    }

    @Override
    public PluginValueSet values() {
        return this.valueSet != null ? this.valueSet : (this.valueSet = this.loadValueSet());
    }

    @Override
    public Object apply(SparseArray<Object> sp) {
        if (sp == null) {
            // Null input returns null here, so the superclass apply is never reached with null
            // from this method.
            return null;
        }
        PluginValueSet values = ValueSetFactory.from(sp).build();
        int func_name = values.intValue(-99999987);
        values.objectValue(-99999985, Class.class);
        switch (func_name) {
            case -99999986:
                return this.values().sparseArray();
            case 140111:
                Function<SparseArray<Object>, Object> listener = values.objectValue(0, Function.class);
                // The source code at key 1 selects the wrapper: 1 gives ExpressRenderListenerImpl,
                // and any other value, for example 0 or 2, gives ExpressRenderListenerAlt.
                int source = values.intValue(1);

                this.setExpressRenderListener(source == 1 ?
                        new ExpressRenderListenerImpl(listener) : new ExpressRenderListenerAlt(listener));
                break;
            case 170102:
                // The Bitmap comes from key 0 and the size integer from key 1.
                this.setPauseIcon(values.objectValue(0, Bitmap.class), values.intValue(1));
                break;
            case 170101:
                this.setCanInterruptVideoPlay(values.booleanValue(0));
                break;
            case 170103:
                this.setDrawVideoListener(new DrawVideoListenerWrapper(values.objectValue(0, Function.class)));
                break;
            default:
                // Codes not handled above, including unknown ones, go to the superclass with the
                // original array rather than the parsed values, and its result is returned as is.
                return super.apply(sp);
        }
        return null;
    }

    public abstract void setPauseIcon(Bitmap icon, int size);

    public abstract void setCanInterruptVideoPlay(boolean canInterrupt);

    public abstract void setDrawVideoListener(DrawVideoListenerWrapper listener);
}
