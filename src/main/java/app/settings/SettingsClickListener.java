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

import h1.b_2;

import j.f_2;

import l.v_2;

import n7.m_2;
import n7.n_2;
import n7.r_2;

import r7.g_2;
import r7.j_2;

import java.util.ArrayDeque;
import java.util.Iterator;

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
                AppCacheCleaner cacheCleaner = binder.config.binder;
                if (cacheCleaner != null) {
                    DialogRunnable callback = new DialogRunnable(binder,1);
                    // The static flag lets only one cleaning run at a time; a second tap while it
                    // is set only logs.
                    if (AppCacheCleaner.cleaning.compareAndSet(false, true)) {
                        cacheCleaner.handler.post(new CacheCleanTask(cacheCleaner,
                                context.getApplicationContext(), callback,0));
                    } else Log.d("AppCacheCleaner", "缓存正在清理，忽略重复请求");
                } else {
                    Toast.makeText(context, context.getString(R.string.settings_clean_done),
                            Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                // Ignores taps while a check is running or after the binder is destroyed; checking
                // is cleared again in runAfterDialogDelay.
                if (binder.checking||binder.destroyed) return;
                binder.checking = true;
                UpdateChecker updateChecker = binder.config.updateChecker;
                if (updateChecker != null) {
                    if (binder.pendingHide != null) {
                        // Cancels any earlier delayed loading dialog before scheduling a new one.
                        binder.handler.removeCallbacks(binder.pendingHide);
                        binder.pendingHide = null;
                    }
                    // Zero means the loading dialog has not been shown yet, so runAfterDialogDelay
                    // adds no minimum display time.
                    binder.checkStartTime = 0L;
                    binder.pendingHide = new DialogRunnable(binder,2);
                    // The loading dialog appears only if the check is still running after 500 ms.
                    binder.handler.postDelayed(binder.pendingHide, 500L);
                    Context checkContext = binder.activity;
                    QuestionTransactionDao resultCallback = new QuestionTransactionDao(20, binder);
                    if (checkContext != null) {
                        String updateUrl = updateChecker.updateUrl;
                        n_2 parsedUrl;
                        if (updateUrl != null) {
                            try {
                                m_2 urlBuilder = new m_2();
                                urlBuilder.c(null, updateUrl.trim());
                                parsedUrl = urlBuilder.a();
                            } catch (IllegalArgumentException e) {
                                // An unparseable URL is treated the same as a missing one and ends
                                // in notifyFailure.
                                parsedUrl = null;
                            }
                        } else {
                            parsedUrl = null;
                        }
                        // 只通过 https 地址检查更新
                        if (parsedUrl != null && "https".equals(parsedUrl.a)) {
                            long versionCode;
                            try {
                                PackageInfo packageInfo = checkContext.getPackageManager()
                                        .getPackageInfo(checkContext.getPackageName(), 0);
                                // From API 28 the long version code is read; older versions use
                                // the int field.
                                versionCode = Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode()
                                        : packageInfo.versionCode;
                            } catch (PackageManager.NameNotFoundException e) {
                                updateChecker.notifyFailure(resultCallback, "检查更新失败，请稍后重试");
                                return;
                            }
                            b_2 requestBuilder = new b_2(3);
                            requestBuilder.s(updateChecker.updateUrl);
                            String cacheControl = new n7.c_2(true, false, -1, -1, false, false, false, -1, -1,
                                    false, false, false, null).toString();
                            // An empty directive string removes the header instead of setting an
                            // empty value.
                            if (cacheControl.length() == 0) {
                                ((j2.c_2) requestBuilder.d).e("Cache-Control");
                            } else {
                                requestBuilder.m("Cache-Control", cacheControl);
                            }
                            v_2 request = requestBuilder.b();
                            r_2 client = UpdateChecker.httpClient;
                            j_2 call = new j_2(client, request);
                            UpdateCallback updateCallback = new UpdateCallback(updateChecker, resultCallback,
                                    versionCode);
                            // A call may be enqueued only once.
                            if (!call.e.compareAndSet(false, true)) {
                                throw new IllegalStateException("Already Executed");
                            }
                            call.f = v7.n_2.a.g();
                            f_2 dispatcher = client.a;
                            g_2 asyncCall = new g_2(call, updateCallback);
                            g_2 existingCall = null;
                            // The call is queued and matched by host under the dispatcher lock, so
                            // the running and ready queues cannot change during the search.
                            synchronized (dispatcher) {
                                ((ArrayDeque) dispatcher.b).add(asyncCall);
                                String host = ((n_2) request.b).d;
                                // 先在运行中的请求里找同一主机的请求，再在等待队列里找
                                Iterator iterator = ((ArrayDeque) dispatcher.c).iterator();
                                while (existingCall == null && iterator.hasNext()) {
                                    g_2 candidate = (g_2) iterator.next();
                                    if (y6.h.a(((n_2) candidate.c.b.b).d, host)) {
                                        existingCall = candidate;
                                    }
                                }
                                if (existingCall == null) {
                                    Iterator readyIterator = ((ArrayDeque) dispatcher.b).iterator();
                                    while (existingCall == null && readyIterator.hasNext()) {
                                        g_2 candidate = (g_2) readyIterator.next();
                                        if (y6.h.a(((n_2) candidate.c.b.b).d, host)) {
                                            existingCall = candidate;
                                        }
                                    }
                                }
                                if (existingCall != null) {
                                    // Reuses the field b of a call already queued for the same
                                    // host.
                                    asyncCall.b = existingCall.b;
                                }
                            }
                            // Called outside the lock, after the new call is in the ready queue.
                            dispatcher.l();
                            return;
                        }
                    }
                    // Reached only when the activity is null or the URL check fails.
                    updateChecker.notifyFailure(resultCallback, "检查更新失败，请稍后重试");
                } else {
                    // With no checker configured, the check-failed toast goes through the delay
                    // path, which also clears checking.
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
                int shareTextResId = binder.config.shareTextResId;
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareTextResId
                        != 0 ? shareActivity
                        .getString(shareTextResId) : shareActivity
                        .getString(R.string.settings_share_text_default));
                // Lets the chooser start from a non-activity context.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareActivity.startActivity(Intent.createChooser(shareIntent,
                        shareActivity.getString(R.string.settings_friend_share)));
                return;
            case 5:
                MainActivity marketActivity = binder.activity;
                Activity fallbackActivity = binder.activity;
                Uri marketUri = Uri.parse("market://details?id="
                        + marketActivity.getPackageName());
                String installerPackage = binder.getInstallerPackage();
                // First tries to open the store listing in the app that installed this package.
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
                // Next offers a chooser of any market handler, and as a last resort the https
                // store page.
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
