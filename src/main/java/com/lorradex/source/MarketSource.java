/*
 * BaseSource subtype passing plugin and business through for market events.
 */
package com.lorradex.source;

public class MarketSource extends BaseSource {
    public MarketSource(String plugin, String business) {
        super(plugin, business);
    }
}
