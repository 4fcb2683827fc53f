/*
 * Ten player states; ordinals run from CREATED 0 to END 9.
 */
package com.lorradex.state;

public enum PlayerState {
    CREATED,
    INITIALIZED,
    STARTED,
    PREPARED,
    PLAYED,
    BUFFERED,
    PAUSED,
    STOPPED,
    COMPLETED,
    END
}
