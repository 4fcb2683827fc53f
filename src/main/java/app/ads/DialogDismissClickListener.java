package app.ads;

import android.view.View;

import app.model.DialogHolder;

/**
 * Mode 0 only dismisses the held dialog. Any other mode dismisses it and then finishes the held
 * activity.
 */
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
                g.i dialog = (g.i) holder.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                DialogHolder dialogHolder = holder;
                g.i dialog = (g.i) dialogHolder.dialog;
                // The dialog may be null. The activity is finished either way.
                if (dialog != null) {
                    dialog.dismiss();
                }
                ((g.l_2) dialogHolder.activity).finish();
                return;
            }
        }
    }
}
