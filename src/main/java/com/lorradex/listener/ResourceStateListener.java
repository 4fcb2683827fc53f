/*
 * Declares four resource callbacks, from start through request and receipt to load, each given the
 * ResourceSource and an EventTime; it has no onEnd.
 */
package com.lorradex.listener;

import com.lorradex.core.BaseListener;
import com.lorradex.core.EventTime;
import com.lorradex.source.ResourceSource;

public interface ResourceStateListener extends BaseListener {
    void onStarted(ResourceSource source, EventTime time);

    void onRequested(ResourceSource source, EventTime time);

    void onReceived(ResourceSource source, EventTime time);

    void onLoaded(ResourceSource source, EventTime time);
}
