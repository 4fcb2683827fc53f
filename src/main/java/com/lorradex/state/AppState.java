/*
 * Four app states; ordinals run from STARTED at 0 to END at 3.
 */
package com.lorradex.state;

public enum AppState {
    STARTED,
    FOREGROUNDED,
    BACKGROUNDED,
    END
}
