/*
 * Holds the settings screen's configuration as one shared instance, created with defaults on first
 * use. Holders of that instance, such as each SettingsMenuBinder, read the same fields.
 */
package app.settings;

import app.update.UpdateChecker;

public final class SettingsConfig {
    public static SettingsConfig instance;

    public int shareTextResId;
    /**
     * Default address; FeedbackClickListener shows a toast instead of writing an email when this
     * is null or blank.
     */
    public String email = "support@feedback.example";
    public int logoResId;
    public int sloganResId;
    public boolean feedbackEnabled=true;
    public AppCacheCleaner cacheCleaner;
    public UpdateChecker updateChecker;

    /**
     * Shallow copy: cacheCleaner and updateChecker are shared with the source object.
     */
    public SettingsConfig(SettingsConfig c) {
        shareTextResId = c.shareTextResId;
        email = c.email;
        logoResId = c.logoResId;
        sloganResId = c.sloganResId;
        feedbackEnabled = c.feedbackEnabled;
        cacheCleaner = c.cacheCleaner;
        updateChecker = c.updateChecker;
    }
    /**
     * Returns the same object on every call after the first, so a field changed by any caller is
     * seen by every later reader.
     */
    public static SettingsConfig getInstance() {
        if (instance == null) {
            // The instance is a copy of a fresh default config, so it starts with the field
            // defaults.
            instance = new SettingsConfig(new SettingsConfig());
        }
        return instance;
    }

    public SettingsConfig() {}

}
