/*
 * Handles taps on the settings menu rows by mode. Modes 0, 3, 6 and 7, and any value above 7, open
 * the about, feature intro, feedback, user agreement and privacy policy screens. Mode 1 starts a
 * cache clean, 2 an update check, 4 a text share and 5 an app store page for rating. The update
 * check coordinates through the shared SettingsMenuBinder's handler, flags and dialogs with
 * DialogRunnable and runAfterDialogDelay.
 */
package app.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.common.QuestionTransactionDao;
import app.update.UpdateCallback;
import app.update.UpdateChecker;

import com.bramelia.correcthelper.MainActivity;
import com.bramelia.correcthelper.R;
import com.bramelia.correcthelper.settings.AboutActivity;
import com.bramelia.correcthelper.settings.FeatureIntroActivity;
import com.bramelia.correcthelper.settings.FeedbackActivity;
import com.bramelia.correcthelper.settings.PrivacyPolicyActivity;
import com.bramelia.correcthelper.settings.UserAgreementActivity;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Request;

public final class SettingsClickListener implements View.OnClickListener {
    private final int mode;
    private final SettingsMenuBinder binder;

    public SettingsClickListener(SettingsMenuBinder outer, int mode) {
        this.mode = mode;
        this.binder = outer;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                binder.activity.startActivity(new Intent(binder.activity, AboutActivity.class));
                return;
            case 1:
                Context context = binder.activity;
                // With no cleaner configured nothing is cleared, but the same "clean done" toast
                // is still shown.
                AppCacheCleaner cacheCleaner = binder.config.cacheCleaner;
                if (cacheCleaner != null) {
                    DialogRunnable callback = new DialogRunnable(binder,1);
                    // The static cleaning flag admits one clean at a time; a tap while it is set
                    // is only logged.
                    if (AppCacheCleaner.cleaning.compareAndSet(false, true)) {
                        // Only stage 0 is posted here, to the cleaner's handler; that task queues
                        // stage 1 itself.
                        cacheCleaner.handler.post(new CacheCleanTask(cacheCleaner,
                                context.getApplicationContext(), callback,0));
                    } else Log.d("AppCacheCleaner", "缓存正在清理，忽略重复请求");
                } else {
                    Toast.makeText(context, context.getString(R.string.settings_clean_done),
                            Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                // Taps are ignored while a check runs or after the binder is destroyed; checking
                // stays true until runAfterDialogDelay clears it when the result is shown.
                if (binder.checking||binder.destroyed) return;
                binder.checking = true;
                UpdateChecker updateChecker = binder.config.updateChecker;
                if (updateChecker != null) {
                    // Cancels any loading-dialog task left from an earlier check before a new one
                    // is scheduled.
                    if (binder.pendingHide != null) {
                        binder.handler.removeCallbacks(binder.pendingHide);
                        binder.pendingHide = null;
                    }
                    // Zero means the dialog has not yet been shown for this check; DialogRunnable
                    // stores the real time once it is showing.
                    binder.checkStartTime = 0L;
                    binder.pendingHide = new DialogRunnable(binder,2);
                    // The dialog appears only if the check has not finished within 500 ms, because
                    // runAfterDialogDelay removes this task when a result arrives first.
                    binder.handler.postDelayed(binder.pendingHide, 500L);
                    Context checkContext = binder.activity;
                    // Failures are reported through this object; the network callback also
                    // receives it.
                    QuestionTransactionDao resultCallback = new QuestionTransactionDao(20, binder);
                    if (checkContext != null) {
                        String updateUrl = updateChecker.updateUrl;
                        // A null URL, or one that HttpUrl.parse rejects, leaves parsedUrl null and
                        // falls through to the failure report below.
                        HttpUrl parsedUrl = updateUrl != null ? HttpUrl.parse(updateUrl.trim()) : null;
                        // 只通过 https 地址检查更新
                        if (parsedUrl != null && "https".equals(parsedUrl.scheme())) {
                            long versionCode;
                            try {
                                PackageInfo packageInfo = checkContext.getPackageManager()
                                        .getPackageInfo(checkContext.getPackageName(), 0);
                                // getLongVersionCode exists only from API 28 (P); older releases
                                // have only the int versionCode field.
                                versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode()
                                        : packageInfo.versionCode;
                            } catch (PackageManager.NameNotFoundException e) {
                                // The return skips the second notifyFailure below, so this failure
                                // is reported once.
                                updateChecker.notifyFailure(resultCallback, "检查更新失败，请稍后重试");
                                return;
                            }
                            // FORCE_NETWORK makes OkHttp skip its response cache, so a cached
                            // response cannot stand for the server's answer.
                            Request request = new Request.Builder()
                                    .url(updateChecker.updateUrl)
                                    .cacheControl(CacheControl.FORCE_NETWORK)
                                    .build();
                            // The callback runs on the client's thread.
                            UpdateChecker.httpClient.newCall(request)
                                    .enqueue(new UpdateCallback(updateChecker, resultCallback, versionCode));
                            // The check stays marked as running; the outcome is left to
                            // UpdateCallback when the call completes.
                            return;
                        }
                    }
                    // Reached when the activity is null, the URL does not parse or its scheme is
                    // not https.
                    updateChecker.notifyFailure(resultCallback, "检查更新失败，请稍后重试");
                } else {
                    // With no update checker configured, the check-failed toast goes through
                    // runAfterDialogDelay, which also clears checking.
                    binder.runAfterDialogDelay(new DialogRunnable(binder,0));
                }
                return;
            case 3:
                binder.activity.startActivity(new Intent(binder.activity, FeatureIntroActivity.class));
                return;
            case 4:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                MainActivity shareActivity = binder.activity;
                // A resource id of 0 means no share text is configured, so the built-in default
                // text is used.
                int shareTextResId = binder.config.shareTextResId;
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareTextResId
                        != 0 ? shareActivity
                        .getString(shareTextResId) : shareActivity
                        .getString(R.string.settings_share_text_default));
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareActivity.startActivity(Intent.createChooser(shareIntent,
                        shareActivity.getString(R.string.settings_friend_share)));
                return;
            case 5:
                MainActivity marketActivity = binder.activity;
                Activity fallbackActivity = binder.activity;
                Uri marketUri = Uri.parse("market://details?id="
                        + marketActivity.getPackageName());
                // Rating first targets the store app that installed this package, if the system
                // reports one.
                String installerPackage = binder.getInstallerPackage();
                if (installerPackage != null) {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri)
                            .setPackage(installerPackage);
                    try {
                        fallbackActivity.startActivity(marketIntent);
                        return;
                    } catch (ActivityNotFoundException ignored) {
                        Log.w("SettingsMenuBinder","No activity can handle rating intent",ignored);
                    }
                }
                Intent chooserIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                if (chooserIntent.resolveActivity(marketActivity.getPackageManager()) != null) {
                    marketActivity.startActivity(Intent.createChooser(chooserIntent,
                            marketActivity.getString(R.string.settings_rate_choose_store)));
                } else {
                    Uri fallbackUri = Uri.parse("https://play.google.com/store/apps/details?id="
                            + marketActivity.getPackageName());
                    Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, fallbackUri);
                    try {
                        fallbackActivity.startActivity(fallbackIntent);
                    } catch (ActivityNotFoundException ignored) {
                        Log.w("SettingsMenuBinder","No activity can handle rating intent",ignored);
                        Toast.makeText(marketActivity, marketActivity.getString(R.string.settings_no_rating_target),
                                Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 6:
                binder.activity.startActivity(new Intent(binder.activity, FeedbackActivity.class));
                return;
            case 7:
                binder.activity.startActivity(new Intent(binder.activity, UserAgreementActivity.class));
                return;
            default:
                binder.activity.startActivity(new Intent(binder.activity, PrivacyPolicyActivity.class));
        }
    }
}
