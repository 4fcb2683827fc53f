package com.lorradex.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners, the latest state and the source each notification carries. Listeners are
 * walked on the handler's thread, so the list may change while a dispatch is under way.
 */
public abstract class StateDispatcher<S, C> {
    /**
     * Copy-on-write: a running dispatch walks a snapshot, and a listener added meanwhile is
     * reached from the next dispatch on.
     */
    protected final List<BaseListener> listeners = new CopyOnWriteArrayList<BaseListener>();
    /**
     * Volatile, so a dispatch on another thread sees the latest state.
     */
    protected volatile S currentState;
    protected C source;

    public C getContext() {
        return source;
    }

    public void addListener(BaseListener listener) {
        listeners.add(listener);
    }

    public abstract void dispatchState(S state, EventTime time);
}
