/*
 * Delivers render state changes to each registered RenderStateListener. Each state is mapped
 * through a switch to the callback of the same meaning. The state is recorded in currentState when
 * dispatchState is called. Delivery happens later in a task posted to the handler, using the state
 * and timestamp captured at dispatch.
 */
package com.lorradex.events;

import com.lorradex.annotation.BridgeVersion;
import com.lorradex.core.BaseListener;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateDispatcher;
import com.lorradex.listener.RenderStateListener;
import com.lorradex.source.RenderSource;
import com.lorradex.state.RenderState;
import com.lorradex.util.ThreadHelper;

@BridgeVersion(value = {0, 1, 297, 56})
public class RenderStateDispatcher extends StateDispatcher<RenderState, RenderSource> {

    // Sets up the render source from the plugin and business strings after the base constructor
    // runs.
    public RenderStateDispatcher(String plugin, String business) {
        super();
        source = new RenderSource(plugin,business);
    }

    @Override
    public void dispatchState(final RenderState state, EventTime time) {
        this.currentState = state;
        // Falls back to wall-clock milliseconds only when time is null. The value is captured now,
        // so handler delay does not shift it.
        final EventTime timestamp = time==null?new EventTime(System.currentTimeMillis()):time;
        // Listeners are notified on the handler's thread
        ThreadHelper.handler().post(new Runnable() {
            @Override
            public void run() {
                // Each listener in the shared list is checked with instanceof. Only
                // RenderStateListener instances get a callback, and others are skipped silently.
                for (BaseListener l:listeners) {
                    if(l instanceof RenderStateListener) {
                        switch (state) {
                            case CREATED:
                                ((RenderStateListener) l).onCreated(getContext(), timestamp);
                                break;
                            case STARTED:
                                ((RenderStateListener) l).onStarted(getContext(), timestamp);
                                break;
                            case LOADED:
                                ((RenderStateListener) l).onLoaded(getContext(), timestamp);
                                break;
                            case RENDER_STARTED:
                                ((RenderStateListener) l).onRenderStarted(getContext(), timestamp);
                                break;
                            case RENDERED:
                                ((RenderStateListener) l).onRendered(getContext(), timestamp);
                                break;
                            case SHOWED:
                                ((RenderStateListener) l).onShowed(getContext(), timestamp);
                                break;
                            case CLICKED:
                                ((RenderStateListener) l).onClicked(getContext(), timestamp);
                                break;
                            case END:
                                ((RenderStateListener) l).onEnd(getContext(), timestamp);
                                break;
                        }
                    }
                }
            }
        });
    }
}
