package com.lorradex.source;

/**
 * The plugin and business a dispatcher reports for; handed to every listener call.
 */
public class BaseSource {
    /**
     * Both fields are final and set only here; null values are not rejected.
     */
    public final String plugin;
    public final String business;

    public BaseSource(String plugin, String business) {
        this.plugin = plugin;
        this.business = business;
    }
}
