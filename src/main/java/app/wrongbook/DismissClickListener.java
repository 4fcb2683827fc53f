/*
 * Click handler that closes its dialog; every variant value, including values other than 0 and 1,
 * leads to the same dismiss call.
 */
package app.wrongbook;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final int variant;
    public final AlertDialog dialog;

    /**
     * The constructor takes the dialog first and the variant second.
     */
    public DismissClickListener( AlertDialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        final AlertDialog dialog = this.dialog;
        switch (variant) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

}
