/*
 * BaseSource subtype passing plugin and business through for view-attach events.
 */
package com.lorradex.source;

public class ViewAttachSource extends BaseSource {
    public ViewAttachSource(String plugin, String business) {
        super(plugin, business);
    }
}
