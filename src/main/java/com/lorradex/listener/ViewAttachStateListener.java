/*
 * Declares seven view-attach callbacks, from creation and attach through focus and visibility
 * changes to detach and end, each given the ViewAttachSource and an EventTime.
 */
package com.lorradex.listener;

import com.lorradex.core.BaseListener;
import com.lorradex.core.EventTime;
import com.lorradex.source.ViewAttachSource;

public interface ViewAttachStateListener extends BaseListener {
    void onCreated(ViewAttachSource source, EventTime time);

    void onAttached(ViewAttachSource source, EventTime time);

    void onFocused(ViewAttachSource source, EventTime time);

    void onVisible(ViewAttachSource source, EventTime time);

    void onInvisible(ViewAttachSource source, EventTime time);

    void onDetached(ViewAttachSource source, EventTime time);

    void onEnd(ViewAttachSource source, EventTime time);
}
