/*
 * Records an application lifecycle state and hands it, with a timestamp, to each registered
 * AppStateListener by calling the callback that matches the state. The state is stored on the
 * calling thread, but the listener loop runs later inside a task posted to the handler. So
 * currentState can already show the new state before any listener has been told.
 */
package com.lorradex.events;

import com.lorradex.annotation.BridgeVersion;
import com.lorradex.core.BaseListener;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateDispatcher;
import com.lorradex.listener.AppStateListener;
import com.lorradex.source.AppSource;
import com.lorradex.state.AppState;
import com.lorradex.util.ThreadHelper;

@BridgeVersion(value = {0, 1, 297, 31})
public class AppStateDispatcher extends StateDispatcher<AppState, AppSource> {

    // Builds the source that this dispatcher reports as, from the plugin and business strings.
    public AppStateDispatcher(String plugin, String business) {
        super();
        source = new AppSource(plugin, business);
    }

    @Override
    public void dispatchState(final AppState state, EventTime time) {
        this.currentState = state;
        // A null time is filled from the clock when dispatchState is called, not when listeners
        // run: a call at 1000 ms delivers EventTime(1000) even if the task runs at 1040 ms.
        final EventTime timestamp = time==null?new EventTime(System.currentTimeMillis()):time;
        // Listeners are notified on the handler's thread
        ThreadHelper.handler().post(new Runnable() {
            @Override
            public void run() {
                for (BaseListener l:listeners) {
                    if(l instanceof AppStateListener) {
                        switch (state) {
                            case STARTED:
                                ((AppStateListener) l).onStarted(getContext(), timestamp);
                                break;
                            case FOREGROUNDED:
                                ((AppStateListener) l).onForegrounded(getContext(), timestamp);
                                break;
                            case BACKGROUNDED:
                                ((AppStateListener) l).onBackgrounded(getContext(), timestamp);
                                break;
                            case END:
                                ((AppStateListener) l).onEnd(getContext(), timestamp);
                                break;
                        }
                    }
                }
            }
        });
    }
}
