/*
 * BaseSource subtype passing plugin and business through for render events.
 */
package com.lorradex.source;

public class RenderSource extends BaseSource {
    public RenderSource(String plugin, String business) {
        super(plugin, business);
    }
}
