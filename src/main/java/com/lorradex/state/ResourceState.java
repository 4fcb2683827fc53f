/*
 * Four resource states, STARTED 0 to LOADED 3; there is no END.
 */
package com.lorradex.state;

public enum ResourceState {
    STARTED,
    REQED,
    RECEIVED,
    LOADED
}
