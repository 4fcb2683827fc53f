/*
 * Holds the state shared by the settings screen's listeners and runnables: activity, config,
 * dialogs, update-check flags and a main-thread handler. Update results reach the user through
 * runAfterDialogDelay. It cancels a loading dialog that is not yet shown and, when the dialog is
 * showing, holds the result until the dialog has been up for 500 ms. Static helpers show a hidden
 * row with its divider and copy the feedback address to the clipboard.
 */
package app.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.dispatch2.ActivityRunnable;

import com.bramelia.correcthelper.MainActivity;
import com.bramelia.correcthelper.R;

public final class SettingsMenuBinder {
    /**
     * Shows the row. If the next sibling in the same parent has a layout height of exactly 1
     * pixel, it is taken as the row's divider and shown too; a null row does nothing.
     */
    public static void revealSpacer(RelativeLayout item) {
        if (item == null) return;
        item.setVisibility(View.VISIBLE);
        View spacer = null;
        if (item.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) item.getParent();
            int index = parent.indexOfChild(item);
            if (index >= 0 && index + 1 < parent.getChildCount()) {
                View next = parent.getChildAt(index + 1);
                if (next != null && next.getLayoutParams() != null
                        && next.getLayoutParams().height == 1) {
                    spacer = next;
                }
            }
        }
        if (spacer != null) spacer.setVisibility(View.VISIBLE);
    }

    public static void copyFeedbackEmail(Activity activity, String email) {
        ClipboardManager clipboard = (ClipboardManager) activity
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // When the clipboard service is unavailable, the no-email-app toast is shown instead of
        // the copied message.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(
                    "feedback email", email));
            Toast.makeText(activity, activity.getString(
                    R.string.settings_feedback_email_copied),
                    Toast.LENGTH_SHORT).show();
        } else Toast.makeText(activity, activity.getString(
                R.string.settings_feedback_no_email_app),
                Toast.LENGTH_SHORT).show();
    }


    public final MainActivity activity;
    public final View rootView;
    public final SettingsConfig config;
    /**
     * DialogDismissListener sets this to null only when the dismissed dialog is still the one
     * stored here.
     */
    public Dialog activeDialog;
    /**
     * Built lazily by DialogRunnable and reused for later checks.
     */
    public Dialog loadingDialog;
    /** 检查更新是否进行中，检查完成后设为 false */
    public boolean checking;
    /** 延迟显示加载对话框的 runnable */
    public DialogRunnable pendingHide;
    public ActivityRunnable pendingRunnable;
    /**
     * Elapsed realtime at which the loading dialog was shown for the current check, or 0 if it has
     * not been shown.
     */
    public long checkStartTime;
    /**
     * Bound to the main looper, so the delayed dialog and delayed results run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean checkInProgress;
    /**
     * While true, canShowDialog returns false and new update checks are refused.
     */
    public boolean destroyed;

    public SettingsMenuBinder(MainActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        this.config = SettingsConfig.getInstance();
    }

    /**
     * Cancelling the pending dialog task first means a result arriving within 500 ms shows no
     * dialog at all.
     */
    public void runAfterDialogDelay(Runnable action) {
        if (pendingHide != null) {
            handler.removeCallbacks(pendingHide);
            pendingHide = null;
        }
        // Cleared before the canShowDialog test, so a finished check never blocks the next one
        // even when nothing can be shown.
        checking = false;
        if (!canShowDialog()) return;
        long delay = 0L;
        if (checkStartTime != 0 && loadingDialog != null && loadingDialog.isShowing()) {
            // Keeps the dialog up for at least 500 ms: shown at 1000 and result at 1200 gives 500
            // - 200 = 300 ms; a result at 1700 gives max(0, -200) = 0.
            delay = Math.max(0, 500L - (SystemClock.elapsedRealtime() - checkStartTime));
        }
        pendingRunnable = new ActivityRunnable(this,5,action);
        // With no delay the wrapper runs at once on the calling thread; otherwise the main handler
        // runs it later.
        if (delay == 0) pendingRunnable.run();
        else handler.postDelayed(pendingRunnable, delay);
    }


    /**
     * Uses getInstallSourceInfo from Android 11 (R), where getInstallerPackageName is deprecated;
     * returns null when the lookup throws or no installer is recorded.
     */
    public String getInstallerPackage() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return activity.getPackageManager()
                        .getInstallSourceInfo(activity.getPackageName())
                        .getInstallingPackageName();
            }
            return activity.getPackageManager()
                    .getInstallerPackageName(activity.getPackageName());
        } catch (Exception e) {
            Log.w("SettingsMenuBinder", "Unable to resolve app installer", e);
        }
        return null;
    }

    /**
     * True only while the binder is not destroyed and the activity is neither finishing nor
     * destroyed; the dialog and result paths skip their UI otherwise.
     */
    public boolean canShowDialog() {
        return !destroyed && !activity.isFinishing()
                && !activity.isDestroyed();
    }

}
