/*
 * Shows a toast with the given message on the binder's activity. Mode 0 shows it at once but skips
 * an empty message. Any other mode passes a mode 0 copy to runAfterDialogDelay, so a visible
 * loading dialog first gets its minimum display time.
 */
package app.settings;

import app.common.QuestionTransactionDao;

import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    private final QuestionTransactionDao binder;
    private final String message;
    private final int mode;

    public ToastRunnable(QuestionTransactionDao binder, String message, int mode) {
        this.mode = mode;
        this.binder = binder;
        this.message = message;
    }

    @Override
    public void run() {
        switch(mode) {
            case 0:
                if (!message.isEmpty()) {
                    Toast.makeText(((SettingsMenuBinder) binder.target).activity,message,
                            Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                ((SettingsMenuBinder) binder.target).runAfterDialogDelay(new ToastRunnable(binder, message, 0));
        }
    }
}
