/*
 * Declares one no-argument reset operation that returns nothing.
 */
package com.lorradex.handler;

public interface Resettable {
    void reset();

}
