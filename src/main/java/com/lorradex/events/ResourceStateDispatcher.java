/*
 * Stores a resource state and forwards it to each registered ResourceStateListener by calling the
 * callback for that state. currentState is updated right away. Delivery runs in a task posted to
 * the handler, carrying the captured state and timestamp.
 */
package com.lorradex.events;

import com.lorradex.annotation.BridgeVersion;
import com.lorradex.core.BaseListener;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateDispatcher;
import com.lorradex.listener.ResourceStateListener;
import com.lorradex.source.ResourceSource;
import com.lorradex.state.ResourceState;
import com.lorradex.util.ThreadHelper;

@BridgeVersion(value = {0, 1, 297, 7})
public class ResourceStateDispatcher extends StateDispatcher<ResourceState, ResourceSource> {

    // Builds the resource source from plugin and business.
    public ResourceStateDispatcher(String plugin, String business) {
        super();
        source = new ResourceSource(plugin, business);
    }

    @Override
    public void dispatchState(final ResourceState state, EventTime time) {
        this.currentState = state;
        // A null time becomes the current clock reading, taken before the task is posted.
        final EventTime timestamp = time==null?new EventTime(System.currentTimeMillis()):time;
        // Listeners are notified on the handler's thread
        ThreadHelper.handler().post(new Runnable() {
            @Override
            public void run() {
                for (BaseListener l:listeners) {
                    if(l instanceof ResourceStateListener) {
                        // Only four states are matched here, and REQED calls onRequested. Any
                        // other state value reaches no listener.
                        switch (state) {
                            case STARTED:
                                ((ResourceStateListener) l).onStarted(getContext(), timestamp);
                                break;
                            case REQED:
                                ((ResourceStateListener) l).onRequested(getContext(), timestamp);
                                break;
                            case RECEIVED:
                                ((ResourceStateListener) l).onReceived(getContext(), timestamp);
                                break;
                            case LOADED:
                                ((ResourceStateListener) l).onLoaded(getContext(), timestamp);
                                break;
                        }
                    }
                }
            }
        });
    }
}
