/*
 * Records a view state and calls the matching ViewStateListener callback on each registered
 * listener. dispatchState updates currentState and settles the timestamp at once. It then posts a
 * Runnable to the handler that filters the shared listener list by type and switches on the
 * captured state.
 */
package com.lorradex.events;

import com.lorradex.annotation.BridgeVersion;
import com.lorradex.core.BaseListener;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateDispatcher;
import com.lorradex.listener.ViewStateListener;
import com.lorradex.source.ViewSource;
import com.lorradex.state.ViewState;
import com.lorradex.util.ThreadHelper;

@BridgeVersion(value = {0, 1, 297, 50})
public class ViewStateDispatcher extends StateDispatcher<ViewState, ViewSource> {

    // The view source is built once here from plugin and business.
    public ViewStateDispatcher(String plugin, String business) {
        super();
        source = new ViewSource(plugin, business);
    }

    @Override
    public void dispatchState(final ViewState state, EventTime time) {
        this.currentState = state;
        // Null time means "now": a dispatch at 5000 ms delivers EventTime(5000) regardless of when
        // the task runs.
        final EventTime timestamp = time==null?new EventTime(System.currentTimeMillis()):time;
        // Listeners are notified on the handler's thread
        ThreadHelper.handler().post(new Runnable() {
            @Override
            public void run() {
                // Listeners are read at run time, so the set notified is whatever is registered
                // when the handler runs the task. VISIBLED and INVISIBLED map to onVisible and
                // onInvisible.
                for (BaseListener l:listeners) {
                    if(l instanceof ViewStateListener) {
                        switch (state) {
                            case CREATED:
                                ((ViewStateListener) l).onCreated(getContext(), timestamp);
                                break;
                            case STARTED:
                                ((ViewStateListener) l).onStarted(getContext(), timestamp);
                                break;
                            case SHOWED:
                                ((ViewStateListener) l).onShowed(getContext(), timestamp);
                                break;
                            case VISIBLED:
                                ((ViewStateListener) l).onVisible(getContext(), timestamp);
                                break;
                            case INVISIBLED:
                                ((ViewStateListener) l).onInvisible(getContext(), timestamp);
                                break;
                            case CLICKED:
                                ((ViewStateListener) l).onClicked(getContext(), timestamp);
                                break;
                            case END:
                                ((ViewStateListener) l).onEnd(getContext(), timestamp);
                                break;
                        }
                    }
                }
            }
        });
    }
}
