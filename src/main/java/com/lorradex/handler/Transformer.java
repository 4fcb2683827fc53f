/*
 * Transforms a string, a map or a JSONObject against a DataContext, and each overload returns the
 * same kind of value it takes.
 */
package com.lorradex.handler;

import com.lorradex.context.DataContext;

import java.util.Map;

import org.json.JSONObject;

public interface Transformer {

    String transform(String input, DataContext value);

    Map<String, Object> transform(Map<String, Object> data, DataContext value);

    JSONObject transform(JSONObject json, DataContext value);
}
