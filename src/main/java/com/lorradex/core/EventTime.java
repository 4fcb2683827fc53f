/*
 * Holds a single millisecond timestamp, fixed at construction, passed along with each state
 * dispatch.
 */
package com.lorradex.core;

public class EventTime {
    public final long millis;

    public EventTime(long millis) {
        this.millis = millis;
    }
}
