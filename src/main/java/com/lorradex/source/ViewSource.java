/*
 * BaseSource subtype passing plugin and business through for view events.
 */
package com.lorradex.source;

public class ViewSource extends BaseSource {
    public ViewSource(String plugin, String business) {
        super(plugin, business);
    }
}
