/*
 * Click handler that dismisses the dialog held by a DialogHolder. Mode 0 only dismisses it; any
 * other mode also finishes the holder's activity. The dialog is read at click time, so one
 * assigned after construction is still seen.
 */
package app.ads;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.model.DialogHolder;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final int mode;
    public final DialogHolder holder;

    public DialogDismissClickListener(DialogHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // holder.dialog must be an AlertDialog or null; null is skipped.
                AlertDialog dialog = (AlertDialog) holder.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                DialogHolder dialogHolder = holder;
                AlertDialog dialog = (AlertDialog) dialogHolder.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ((AppCompatActivity) dialogHolder.activity).finish();
                return;
            }
        }
    }
}
