/*
 * Ten market states; ordinals run from CREATED at 0 to END at 9.
 */
package com.lorradex.state;

public enum MarketState {
    CREATED,
    STARTED,
    MARKET_OPENED,
    MARKET_CLOSED,
    DOWNLOAD_STARTED,
    DOWNLOAD_PAUSED,
    DOWNLOAD_FAILED,
    DOWNLOAD_CANCELED,
    DOWNLOAD_FINISHED,
    END
}
