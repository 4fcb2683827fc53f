/*
 * BaseSource subtype passing plugin and business through for app events.
 */
package com.lorradex.source;

public class AppSource extends BaseSource {
    public AppSource(String plugin, String business) {
        super(plugin, business);
    }
}
