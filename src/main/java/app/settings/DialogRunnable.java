/*
 * Runs one of three UI actions for the settings screen. Mode 0 shows a check-failed toast and mode
 * 1 a cache-cleaned toast. Any other mode shows the shared loading dialog while an update check is
 * still running, and records when it appeared.
 */
package app.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.widget.TextView;
import android.widget.Toast;

import com.bramelia.correcthelper.R;

/**
 * 设置页面的提示与加载对话框任务
 */
public final class DialogRunnable implements Runnable {
    private final int mode;
    private final SettingsMenuBinder owner;

    /**
     * @param owner    持有者
     * @param mode 模式，0: 版本检查失败，1：缓存清理完成，2：检查更新中
     */
    public DialogRunnable(SettingsMenuBinder owner,int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                Context context0 = owner.activity;
                Toast.makeText(context0,context0.getString(R.string.settings_check_failed),
                        Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Context context1 = owner.activity;
                Toast.makeText(context1,context1.getString(R.string.settings_clean_done),
                        Toast.LENGTH_SHORT).show();
                return;
            default:
                SettingsMenuBinder b = owner;
                // This task is posted with a delay, and the check may finish first;
                // runAfterDialogDelay sets checking to false, so nothing is shown then.
                if (!b.checking) return;
                Context c = b.activity;
                String msg = c.getString(R.string.settings_checking_version);
                if (!b.canShowDialog()) return;
                // The loading dialog is built once, kept on the binder and reused by later checks;
                // the user cannot cancel it.
                if (b.loadingDialog == null) {
                    b.loadingDialog = new Dialog(c, R.style.settings_Theme_Dialog);
                    b.loadingDialog.setContentView(R.layout.settings_dialog_loading);
                    b.loadingDialog.setCancelable(false);
                }
                ((TextView) b.loadingDialog.findViewById(R.id.dialog_msg)).setText(msg);
                b.loadingDialog.show();
                Dialog d = b.loadingDialog;
                // The start time is recorded only when the dialog is really showing, so
                // runAfterDialogDelay can hold the result until the dialog has been up for 500 ms.
                if (d != null && d.isShowing()) {
                    b.checkStartTime = SystemClock.elapsedRealtime();
                }
        }
    }
}
