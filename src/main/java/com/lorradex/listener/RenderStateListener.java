/*
 * Declares eight render callbacks, from creation and loading through rendering, showing and clicks
 * to end; each is given the RenderSource and an EventTime.
 */
package com.lorradex.listener;

import com.lorradex.core.BaseListener;
import com.lorradex.core.EventTime;
import com.lorradex.source.RenderSource;

public interface RenderStateListener extends BaseListener {
    void onCreated(RenderSource source, EventTime time);

    void onStarted(RenderSource source, EventTime time);

    void onLoaded(RenderSource source, EventTime time);

    /**
     * Render start and rendered are separate calls from loaded.
     */
    void onRenderStarted(RenderSource source, EventTime time);

    void onRendered(RenderSource source, EventTime time);

    void onShowed(RenderSource source, EventTime time);

    void onClicked(RenderSource source, EventTime time);

    void onEnd(RenderSource source, EventTime time);
}
