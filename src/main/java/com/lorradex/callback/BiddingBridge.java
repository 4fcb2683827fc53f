/*
 * Turns a call packed into a SparseArray into a call on one of four abstract bidding callbacks
 * that a subclass implements. The value at key -99999987 selects the callback, and its arguments
 * sit at keys 0, 1 and 2 of the same array. Apart from the branch that answers with an empty
 * SparseArray, every path returns null.
 */
package com.lorradex.callback;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.lorradex.annotation.BridgeVersion;
import com.lorradex.interaction.AdInteractionListenerWrapper;
import com.lorradex.valueset.ValueSetFactory;

import java.util.function.Function;

@BridgeVersion({0, 1, 372, 27})
public abstract class BiddingBridge implements Function<SparseArray<Object>, Object> {
    public BiddingBridge() {
    }

    @Override
    public Object apply(SparseArray<Object> sp) {
        // A null argument array returns null before anything is read or dispatched.
        if (sp == null) {
            return null;
        } else {
            PluginValueSet values = ValueSetFactory.from(sp).build();
            // The dispatch code; a code matching no case falls out of the switch and reaches the
            // final null return.
            int func_name = values.intValue(-99999987);
            values.objectValue(-99999985, Class.class);

            switch (func_name) {
                // This code is answered with a new, empty SparseArray rather than null.
                case -99999986:
                    return new SparseArray<>();
                case 210102:
                    // The price at key 0 is followed by two strings, key 1 passed as the reason
                    // and key 2 as the winner.
                    this.loss(values.doubleValue(0), values.objectValue(1, String.class), values.objectValue(2, String.class));
                    break;
                case 210103:
                    this.setPrice(values.doubleValue(0));
                    break;
                case 210104:
                    // The raw Function at key 0 is wrapped, so the subclass receives an
                    // AdInteractionListenerWrapper and not the bare function.
                    this.setAdInteractionListener(new AdInteractionListenerWrapper(values.objectValue(0, Function.class)));
                    break;
                case 210101:
                    this.win(values.doubleValue(0));
                    break;
            }
        }
        return null;
    }

    public abstract void win(Double price);

    public abstract void loss(Double price, String reason, String winner);

    public abstract void setPrice(Double price);

    public abstract void setAdInteractionListener(AdInteractionListenerWrapper listener);
}
