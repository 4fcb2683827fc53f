/*
 * BaseSource subtype passing plugin and business through for resource events.
 */
package com.lorradex.source;

public class ResourceSource extends BaseSource {
    public ResourceSource(String plugin, String business) {
        super(plugin, business);
    }
}
