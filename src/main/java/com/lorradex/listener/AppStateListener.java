/*
 * Declares four app lifecycle callbacks; each receives the AppSource that reported the event and
 * an EventTime, and returns nothing.
 */
package com.lorradex.listener;

import com.lorradex.core.BaseListener;
import com.lorradex.core.EventTime;
import com.lorradex.source.AppSource;

public interface AppStateListener extends BaseListener {
    void onStarted(AppSource source, EventTime time);

    void onForegrounded(AppSource source, EventTime time);

    void onBackgrounded(AppSource source, EventTime time);

    void onEnd(AppSource source, EventTime time);
}
