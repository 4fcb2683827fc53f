/*
 * Declares ten market callbacks, running from creation through market opening and closing to the
 * download outcomes and end; each receives the MarketSource and an EventTime.
 */
package com.lorradex.listener;

import com.lorradex.core.BaseListener;
import com.lorradex.core.EventTime;
import com.lorradex.source.MarketSource;

public interface MarketStateListener extends BaseListener {
    void onCreated(MarketSource source, EventTime time);

    void onStarted(MarketSource source, EventTime time);

    void onMarketOpened(MarketSource source, EventTime time);

    void onMarketClosed(MarketSource source, EventTime time);

    /**
     * Download callbacks follow; the interface itself imposes no order among them.
     */
    void onDownloadStarted(MarketSource source, EventTime time);

    void onDownloadPaused(MarketSource source, EventTime time);

    void onDownloadFailed(MarketSource source, EventTime time);

    void onDownloadCanceled(MarketSource source, EventTime time);

    void onDownloadFinished(MarketSource source, EventTime time);

    void onEnd(MarketSource source, EventTime time);
}
