package app.update;

import app.common.QuestionTransactionDao;
import app.settings.SettingsMenuBinder;
import app.settings.ToastRunnable;

import okhttp3.OkHttpClient;

/**
 * Checks the update address for a newer version; SettingsConfig keeps one as its updateChecker.
 */
public final class UpdateChecker {
    /** One client for every check. */
    public static final OkHttpClient httpClient = new OkHttpClient();

    /** Only an https address is asked; any other ends the check as failed. */
    public final String updateUrl;

    /**
     * The address is stored as given, without any check. When UPDATE_URL is unset, MainActivity
     * creates no checker at all.
     */
    public UpdateChecker(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    /** Called from the main thread or the client's; the toast goes through the binder's handler. */
    public void notifyFailure(QuestionTransactionDao callback, String message) {
        ((SettingsMenuBinder) callback.target).handler.post(new ToastRunnable(callback, message, 1));
    }
}
