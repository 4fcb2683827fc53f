/*
 * BaseSource subtype passing plugin and business through for player events.
 */
package com.lorradex.source;

public class PlayerSource extends BaseSource {
    public PlayerSource(String plugin, String business) {
        super(plugin, business);
    }
}
