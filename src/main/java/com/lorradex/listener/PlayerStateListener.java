/*
 * Declares ten player callbacks covering creation, setup, playback, buffering, pausing, stopping,
 * completion and end; each receives the PlayerSource and an EventTime and returns nothing.
 */
package com.lorradex.listener;

import com.lorradex.core.BaseListener;
import com.lorradex.core.EventTime;
import com.lorradex.source.PlayerSource;

public interface PlayerStateListener extends BaseListener {
    void onCreated(PlayerSource source, EventTime time);

    void onInitialized(PlayerSource source, EventTime time);

    void onStarted(PlayerSource source, EventTime time);

    void onPrepared(PlayerSource source, EventTime time);

    /**
     * As an interface it fixes no order; callers decide when each one fires.
     */
    void onPlayed(PlayerSource source, EventTime time);

    void onBuffered(PlayerSource source, EventTime time);

    void onPaused(PlayerSource source, EventTime time);

    void onStopped(PlayerSource source, EventTime time);

    void onCompleted(PlayerSource source, EventTime time);

    void onEnd(PlayerSource source, EventTime time);
}
