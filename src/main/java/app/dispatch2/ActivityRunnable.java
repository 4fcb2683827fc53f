/*
 * Bundles a target, a payload and an integer kind into one Runnable so that several unrelated
 * deferred UI actions share a single class. run() switches on kind and casts target and payload to
 * the types that case expects. Kinds 0 to 7 each have their own case, and every other value falls
 * to the update-info case, which schedules a new instance of kind 6 to build the update dialog
 * later. Kinds 4 and 7 drive a SerialTaskQueue, calling runNext after the wrapped task however it
 * ends.
 */
package app.dispatch2;

import android.app.Dialog;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.SplashDialogClickListener;
import app.common.QuestionTransactionDao;
import app.executor.SerialTaskQueue;
import app.model.DialogHolder;
import app.settings.DialogDismissListener;
import app.settings.SettingsMenuBinder;
import app.update.UpdateInfo;
import app.wrongbook.ClearDatabaseJobKt;

import com.bramelia.correcthelper.MainActivity;
import com.bramelia.correcthelper.R;

import java.util.List;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.Job;

/** Deferred UI action; {@code kind} selects which one runs. */
public final class ActivityRunnable implements Runnable {
    /**
     * Selects the case in run(); the constructor stores it without checking, and any value outside
     * 0 to 7 reaches the default case.
     */
    public final int kind;
    /**
     * Cast in run() to a different type for each kind, so a mismatched kind and target fail with
     * ClassCastException only when run() executes.
     */
    public final Object target;
    public final Object payload;

    /**
     * Takes target first and kind second, unlike the field order, so callers must keep this
     * argument order.
     */
    public ActivityRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            // Hands the loaded Typeface to the helper.
            case 0:
                ((UiHelper) target).onFontLoaded((Typeface) payload);
                break;
            case 1:
                MainActivity activity = (MainActivity) target;
                String message = (String) payload;
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
            // The list is read only for its size, so three entries give a count of 3 in the toast.
            // Edit mode is left and the web view rebuilt before a new clear-database job starts.
            case 2:
                MainActivity wrongBookActivity = (MainActivity) target;
                int size = ((List) payload).size();
                Toast.makeText(wrongBookActivity, "已删除 " + size + " 道错题", Toast.LENGTH_SHORT).show();
                wrongBookActivity.exitWrongBookEditMode();
                wrongBookActivity.setupWrongBookWebView();
                Job homeJob = wrongBookActivity.homeJob;
                // Cancelling the old job first keeps a single job stored in homeJob; without it
                // the earlier job would keep running with nothing referencing it.
                if (homeJob != null) {
                    homeJob.cancel(null);
                }
                wrongBookActivity.homeJob = ClearDatabaseJobKt.launchClearDatabaseJob(wrongBookActivity, 0);
                Log.d("WrongBook", "========== 批量删除完成 ==========");
                break;
            case 3:
                MainActivity collectActivity = (MainActivity) target;
                // The count is read from the IntRef when this runs, not when the runnable was
                // built, so increments made after posting are included.
                Ref.IntRef count = (Ref.IntRef) payload;
                Toast.makeText(collectActivity, "已将 " + count.element + " 道错题收录到错题本", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                SerialTaskQueue queue = (SerialTaskQueue) target;
                Runnable runnable = (Runnable) payload;
                // The finally block advances the queue even when the task throws; the exception
                // still propagates after runNext returns, and on normal completion the break
                // leaves the switch only after runNext.
                try {
                    runnable.run();
                    break;
                } finally {
                    queue.runNext();
                }
            case 5:
                SettingsMenuBinder settingsMenuBinder = (SettingsMenuBinder) target;
                Runnable pendingTask = (Runnable) payload;
                // Cleared before the check, so the pending task is forgotten even when
                // canShowDialog is false, in which case it is dropped without running.
                settingsMenuBinder.pendingRunnable = null;
                if (settingsMenuBinder.canShowDialog()) {
                    Dialog loadingDialog = settingsMenuBinder.loadingDialog;
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        settingsMenuBinder.loadingDialog.dismiss();
                    }
                    // The start time is zeroed and any showing loading dialog closed before the
                    // task runs, so the task starts with no loading dialog on screen.
                    settingsMenuBinder.checkStartTime = 0L;
                    pendingTask.run();
                    break;
                }
                break;
            case 6:
                // Target is a callback whose own target must be a SettingsMenuBinder; the payload
                // carries the version in first and the notes in second.
                final QuestionTransactionDao callback = (QuestionTransactionDao) target;
                DialogHolder dialogHolder = (DialogHolder) payload;
                final SettingsMenuBinder binder = (SettingsMenuBinder) callback.target;
                final MainActivity settingsActivity = binder.activity;
                if (binder.canShowDialog()) {
                    String notes = (String) dialogHolder.second;
                    // Null, empty or whitespace-only notes fall back to the default message
                    // string.
                    if (notes == null || notes.trim().isEmpty()) {
                        notes = settingsActivity.getString(R.string.settings_update_available_default_message);
                    }
                    final String updateNotes = notes;
                    // Only one dialog is kept in activeDialog: a showing one is dismissed before
                    // the new dialog replaces it.
                    Dialog previousDialog = binder.activeDialog;
                    if (previousDialog != null && previousDialog.isShowing()) {
                        binder.activeDialog.dismiss();
                    }
                    final Dialog updateDialog = new Dialog(settingsActivity, R.style.settings_Theme_Dialog);
                    binder.activeDialog = updateDialog;
                    updateDialog.setContentView(R.layout.settings_dialog_update_available);
                    updateDialog.setCanceledOnTouchOutside(true);
                    TextView versionView = (TextView) updateDialog.findViewById(R.id.update_version);
                    TextView notesView = (TextView) updateDialog.findViewById(R.id.update_notes);
                    TextView laterButton = (TextView) updateDialog.findViewById(R.id.update_later);
                    TextView nowButton = (TextView) updateDialog.findViewById(R.id.update_now);
                    String version = (String) dialogHolder.first;
                    // A blank version hides the version line rather than showing an empty label; a
                    // present one is trimmed before formatting.
                    if (version != null && !version.trim().isEmpty()) {
                        versionView.setText(settingsActivity.getString(R.string.settings_update_version, version.trim()));
                    } else {
                        versionView.setVisibility(View.GONE);
                    }
                    notesView.setText(updateNotes);
                    laterButton.setOnClickListener(new com.google.android.material.datepicker.l_2(4, updateDialog));
                    nowButton.setOnClickListener(new SplashDialogClickListener(binder, updateDialog, 2));
                    updateDialog.setOnDismissListener(new DialogDismissListener(binder, updateDialog));
                    updateDialog.show();
                    Window window = updateDialog.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        // Width is 86% of the screen width, truncated: a 1080-pixel-wide display
                        // gives 928 pixels.
                        attributes.width = (int) (settingsActivity.getResources().getDisplayMetrics().widthPixels * 0.86f);
                        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        attributes.gravity = Gravity.CENTER;
                        window.setAttributes(attributes);
                        // The transparent window background lets the layout's own background show;
                        // if getWindow returns null the dialog keeps its default size and
                        // background.
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        break;
                    }
                }
                break;
            case 7:
                // Same as kind 4 with the roles swapped: the task is the target and the queue is
                // the payload.
                Runnable command = (Runnable) target;
                SerialTaskQueue executorQueue = (SerialTaskQueue) payload;
                try {
                    command.run();
                    break;
                } finally {
                    executorQueue.runNext();
                }
            // Any unmatched kind treats the payload as UpdateInfo and defers the dialog: version
            // and notes are packed into a DialogHolder and posted as kind 6 through
            // runAfterDialogDelay.
            default:
                QuestionTransactionDao updateCallback = (QuestionTransactionDao) target;
                UpdateInfo updateInfo = (UpdateInfo) payload;
                SettingsMenuBinder updateBinder = (SettingsMenuBinder) updateCallback.target;
                updateBinder.runAfterDialogDelay(new ActivityRunnable(updateCallback, 6, new DialogHolder(updateInfo.version, 12, updateInfo.notes)));
                break;
        }
    }
}
