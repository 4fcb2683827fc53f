/*
 * Shows the "latest version" toast on the activity of the SettingsMenuBinder held as the dao's
 * target. Mode 0 shows it at once. Any other mode sends a mode 0 copy through runAfterDialogDelay,
 * so a pending loading dialog is cancelled and a visible one stays up for its minimum time first.
 */
package app.settings;

import app.common.QuestionTransactionDao;

import android.content.Context;
import android.widget.Toast;

import com.bramelia.correcthelper.R;

public final class LatestVersionRunnable implements Runnable {
    private final QuestionTransactionDao binder;
    private final int mode;

    public LatestVersionRunnable(QuestionTransactionDao binder,int mode) {
        this.mode = mode;
        this.binder = binder;
    }

    @Override
    public void run() {
        switch(mode) {
            case 0:
                Context context = ((SettingsMenuBinder) binder.target).activity;
                Toast.makeText(context,context.getString(R.string.settings_latest_version),
                        Toast.LENGTH_SHORT).show();
                return;
            default:
                ((SettingsMenuBinder) binder.target).runAfterDialogDelay(new LatestVersionRunnable(binder, 0));
        }
    }
}
