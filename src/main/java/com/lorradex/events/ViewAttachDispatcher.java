/*
 * Stores a view attach state and notifies each registered ViewAttachStateListener through the
 * matching callback. The state is written to currentState on the caller's thread. A posted handler
 * task then loops over the listeners with the state and timestamp fixed at dispatch time.
 */
package com.lorradex.events;

import com.lorradex.annotation.BridgeVersion;
import com.lorradex.core.BaseListener;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateDispatcher;
import com.lorradex.listener.ViewAttachStateListener;
import com.lorradex.source.ViewAttachSource;
import com.lorradex.state.ViewAttachState;
import com.lorradex.util.ThreadHelper;

@BridgeVersion(value = {0, 1, 297, 46})
public class ViewAttachDispatcher extends StateDispatcher<ViewAttachState, ViewAttachSource> {

    // Creates the view attach source from the plugin and business strings.
    public ViewAttachDispatcher(String plugin, String business) {
        super();
        source = new ViewAttachSource(plugin, business);
    }

    @Override
    public void dispatchState(final ViewAttachState state, EventTime time) {
        // Written before the task is posted. A later dispatch overwrites it even if earlier queued
        // tasks have not delivered yet, and each task keeps its own state.
        this.currentState = state;
        // If time is null, the current time in milliseconds at dispatch is used instead.
        final EventTime timestamp = time==null?new EventTime(System.currentTimeMillis()):time;
        // Listeners are notified on the handler's thread
        ThreadHelper.handler().post(new Runnable() {
            @Override
            public void run() {
                for (BaseListener l:listeners) {
                    if(l instanceof ViewAttachStateListener) {
                        switch (state) {
                            case CREATED:
                                ((ViewAttachStateListener) l).onCreated(getContext(), timestamp);
                                break;
                            case ATTACHED:
                                ((ViewAttachStateListener) l).onAttached(getContext(), timestamp);
                                break;
                            case FOCUSED:
                                ((ViewAttachStateListener) l).onFocused(getContext(), timestamp);
                                break;
                            // VISIBLED and INVISIBLED call onVisible and onInvisible.
                            case VISIBLED:
                                ((ViewAttachStateListener) l).onVisible(getContext(), timestamp);
                                break;
                            case INVISIBLED:
                                ((ViewAttachStateListener) l).onInvisible(getContext(), timestamp);
                                break;
                            case DETACHED:
                                ((ViewAttachStateListener) l).onDetached(getContext(), timestamp);
                                break;
                            case END:
                                ((ViewAttachStateListener) l).onEnd(getContext(), timestamp);
                                break;
                        }
                    }
                }
            }
        });
    }
}
