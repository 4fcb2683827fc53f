/*
 * Declares seven view callbacks covering creation, start, showing, visibility changes, clicks and
 * end, each given the ViewSource and an EventTime.
 */
package com.lorradex.listener;

import com.lorradex.core.BaseListener;
import com.lorradex.core.EventTime;
import com.lorradex.source.ViewSource;

public interface ViewStateListener extends BaseListener {
    void onCreated(ViewSource source, EventTime time);

    void onStarted(ViewSource source, EventTime time);

    void onShowed(ViewSource source, EventTime time);

    void onVisible(ViewSource source, EventTime time);

    void onInvisible(ViewSource source, EventTime time);

    void onClicked(ViewSource source, EventTime time);

    void onEnd(ViewSource source, EventTime time);
}
