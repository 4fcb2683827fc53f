/*
 * Stores a market or download state and passes it to each registered MarketStateListener through
 * the callback for that state. The work is split in two. dispatchState records currentState and
 * fixes the timestamp at once, then posts a task to the handler. That task walks the listener
 * list, skips listeners of other kinds, and picks the callback with a switch. The task holds final
 * copies of state and timestamp, and the anonymous Runnable needs them to be final.
 */
package com.lorradex.events;

import com.lorradex.annotation.BridgeVersion;
import com.lorradex.core.BaseListener;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateDispatcher;
import com.lorradex.listener.MarketStateListener;
import com.lorradex.source.MarketSource;
import com.lorradex.state.MarketState;
import com.lorradex.util.ThreadHelper;

@BridgeVersion(value = {0, 1, 297, 20})
public class MarketStateDispatcher extends StateDispatcher<MarketState, MarketSource> {

    // Creates the dispatcher's source once, from the given plugin and business strings.
    public MarketStateDispatcher(String plugin, String business) {
        super();
        source = new MarketSource(plugin, business);
    }

    @Override
    public void dispatchState(final MarketState state, EventTime time) {
        // This is set before posting. If a second dispatch comes first, currentState shows the
        // later state, while the first queued task still delivers its own captured state.
        this.currentState = state;
        // With no time given, the dispatch moment is used, so a delayed task still reports when
        // the state was dispatched.
        final EventTime timestamp = time==null?new EventTime(System.currentTimeMillis()):time;
        // Listeners are notified on the handler's thread
        ThreadHelper.handler().post(new Runnable() {
            @Override
            public void run() {
                // The list is read when the task runs, not when dispatchState is called. Listeners
                // added or removed in between change who is notified.
                for (BaseListener l:listeners) {
                    if(l instanceof MarketStateListener) {
                        switch (state) {
                            case CREATED:
                                ((MarketStateListener) l).onCreated(getContext(), timestamp);
                                break;
                            case STARTED:
                                ((MarketStateListener) l).onStarted(getContext(), timestamp);
                                break;
                            case MARKET_OPENED:
                                ((MarketStateListener) l).onMarketOpened(getContext(), timestamp);
                                break;
                            case MARKET_CLOSED:
                                ((MarketStateListener) l).onMarketClosed(getContext(), timestamp);
                                break;
                            case DOWNLOAD_STARTED:
                                ((MarketStateListener) l).onDownloadStarted(getContext(), timestamp);
                                break;
                            case DOWNLOAD_PAUSED:
                                ((MarketStateListener) l).onDownloadPaused(getContext(), timestamp);
                                break;
                            case DOWNLOAD_FAILED:
                                ((MarketStateListener) l).onDownloadFailed(getContext(), timestamp);
                                break;
                            case DOWNLOAD_CANCELED:
                                ((MarketStateListener) l).onDownloadCanceled(getContext(), timestamp);
                                break;
                            case DOWNLOAD_FINISHED:
                                ((MarketStateListener) l).onDownloadFinished(getContext(), timestamp);
                                break;
                            case END:
                                ((MarketStateListener) l).onEnd(getContext(), timestamp);
                                break;
                        }
                    }
                }
            }
        });
    }
}
