/*
 * Declares output of a data map for a DataContext, with an overload that also takes EmitOptions.
 */
package com.lorradex.handler;

import com.lorradex.config.EmitOptions;
import com.lorradex.context.DataContext;

import java.util.Map;

public interface Emitter {
    void emit(DataContext value, Map<String, Object> data);

    void emit(DataContext value, Map<String, Object> data, EmitOptions options);
}
