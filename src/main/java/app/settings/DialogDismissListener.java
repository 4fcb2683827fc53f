/*
 * Clears the binder's activeDialog reference when the dialog this listener was created for is
 * dismissed.
 */
package app.settings;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final SettingsMenuBinder binder;
    private final Dialog dialog;

    public DialogDismissListener(SettingsMenuBinder outer,Dialog d) {
        binder = outer;
        dialog = d;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The identity check keeps the dismissal of an older dialog from clearing a newer one that
        // has since replaced it.
        if (binder.activeDialog == this.dialog) binder.activeDialog = null;
    }
}
