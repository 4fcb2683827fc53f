package app.update;

import app.common.QuestionTransactionDao;
import app.dispatch2.ActivityRunnable;
import app.settings.LatestVersionRunnable;
import app.settings.SettingsMenuBinder;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The answer of the update address: a newer version code shows the update dialog, any other the
 * latest-version toast; no answer, an error status or an unreadable body end the check as failed.
 */
public final class UpdateCallback implements Callback {
    public final UpdateChecker checker;
    public final QuestionTransactionDao callback;
    public final long versionCode;

    public UpdateCallback(UpdateChecker checker, QuestionTransactionDao callback, long versionCode) {
        this.checker = checker;
        this.callback = callback;
        this.versionCode = versionCode;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure shows the same message as a bad answer.
        checker.notifyFailure(callback, "检查更新失败，请稍后重试");
    }

    @Override
    public void onResponse(Call call, Response response) {
        UpdateInfo info;
        // The response is closed on every path, also when reading or parsing throws.
        try (Response body = response) {
            // A non-2xx status, an unreadable body or JSON that Gson rejects all end here as null.
            info = body.isSuccessful() ? new Gson().fromJson(body.body().string(), UpdateInfo.class) : null;
        } catch (Exception e) {
            info = null;
        }
        // Null means the check failed, whatever the cause.
        if (info == null) {
            checker.notifyFailure(callback, "检查更新失败，请稍后重试");
        } else if (info.versionCode > versionCode) {
            ((SettingsMenuBinder) callback.target).handler.post(new ActivityRunnable(callback, 8, info));
        } else {
            ((SettingsMenuBinder) callback.target).handler.post(new LatestVersionRunnable(callback, 1));
        }
    }
}
