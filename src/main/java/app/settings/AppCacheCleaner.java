package app.settings;

/**
 * Clears the app's memory and disk caches for the settings page; SettingsConfig keeps one as its
 * binder.
 */
public final class AppCacheCleaner {
}
