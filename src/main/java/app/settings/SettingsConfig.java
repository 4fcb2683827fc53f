package app.settings;

import app.update.UpdateChecker;

public final class SettingsConfig {
    /**
     * Lazily created and not synchronized, so first access is expected on a single thread.
     */
    public static SettingsConfig instance;

    public int shareTextResId;
    public String email = "support@feedback.example";
    public int retryCount;
    public int maxRetries;
    public boolean feedbackEnabled=true;
    public AppCacheCleaner binder;
    public UpdateChecker updateChecker;

    /**
     * Shallow copy: binder and updateChecker are shared with the source object.
     */
    public SettingsConfig(SettingsConfig c) {
        shareTextResId = c.shareTextResId;
        email = c.email;
        retryCount = c.retryCount;
        maxRetries = c.maxRetries;
        feedbackEnabled = c.feedbackEnabled;
        binder = c.binder;
        updateChecker = c.updateChecker;
    }
    public static SettingsConfig getInstance() {
        if (instance == null) {
            instance = new SettingsConfig(new SettingsConfig());
        }
        return instance;
    }

    public SettingsConfig() {}

}
