/*
 * Turns a player state into the matching PlayerStateListener callback for each registered
 * listener. dispatchState stores the state and settles the timestamp right away, then posts a
 * Runnable to the handler, which does the delivery. Listeners of other kinds in the shared list
 * are passed over.
 */
package com.lorradex.events;

import com.lorradex.annotation.BridgeVersion;
import com.lorradex.core.BaseListener;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateDispatcher;
import com.lorradex.listener.PlayerStateListener;
import com.lorradex.source.PlayerSource;
import com.lorradex.state.PlayerState;
import com.lorradex.util.ThreadHelper;

@BridgeVersion(value = {0, 1, 297, 24})
public class PlayerStateDispatcher extends StateDispatcher<PlayerState, PlayerSource> {

    // The source is built here from plugin and business and kept for the dispatcher's life.
    public PlayerStateDispatcher(String plugin, String business) {
        super();
        source = new PlayerSource(plugin, business);
    }

    @Override
    public void dispatchState(final PlayerState state, EventTime time) {
        this.currentState = state;
        // A caller's time is used as given. Only null falls back to the current clock in
        // milliseconds, read before posting.
        final EventTime timestamp = time==null?new EventTime(System.currentTimeMillis()):time;
        // Listeners are notified on the handler's thread
        ThreadHelper.handler().post(new Runnable() {
            @Override
            public void run() {
                // getContext() is called again for each listener inside run, so listeners get the
                // context as it is at delivery time, not at dispatch time.
                for (BaseListener l:listeners) {
                    if(l instanceof PlayerStateListener) {
                        // Only states listed below reach a listener. A value with no case falls
                        // through the switch and notifies nobody.
                        switch (state) {
                            case CREATED:
                                ((PlayerStateListener) l).onCreated(getContext(), timestamp);
                                break;
                            case INITIALIZED:
                                ((PlayerStateListener) l).onInitialized(getContext(), timestamp);
                                break;
                            case STARTED:
                                ((PlayerStateListener) l).onStarted(getContext(), timestamp);
                                break;
                            case PREPARED:
                                ((PlayerStateListener) l).onPrepared(getContext(), timestamp);
                                break;
                            case PLAYED:
                                ((PlayerStateListener) l).onPlayed(getContext(), timestamp);
                                break;
                            case BUFFERED:
                                ((PlayerStateListener) l).onBuffered(getContext(), timestamp);
                                break;
                            case PAUSED:
                                ((PlayerStateListener) l).onPaused(getContext(), timestamp);
                                break;
                            case STOPPED:
                                ((PlayerStateListener) l).onStopped(getContext(), timestamp);
                                break;
                            case COMPLETED:
                                ((PlayerStateListener) l).onCompleted(getContext(), timestamp);
                                break;
                            case END:
                                ((PlayerStateListener) l).onEnd(getContext(), timestamp);
                                break;
                        }
                    }
                }
            }
        });
    }
}
