package app.update;

/**
 * Checks the update address for a newer version; SettingsConfig keeps one as its updateChecker.
 */
public final class UpdateChecker {
}
