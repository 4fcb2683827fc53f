/*
 * Accepts a DataContext through write and returns nothing.
 */
package com.lorradex.handler;

import com.lorradex.context.DataContext;

public interface ValueSink {
    void write(DataContext value);


}
