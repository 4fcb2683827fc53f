package app.wrongbook;

import android.view.View;

import com.bramelia.correcthelper.MainActivity;

import n7.r_2;

/**
 * Dismisses the dialog on click; the variant makes no difference, since all three branches do the
 * same thing.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int variant;
    public final g.i dialog;

    public DismissClickListener( g.i dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        final g.i dialog = this.dialog;
        switch (variant) {
            case 0:
                // Only reads the static field; the value is not used.
                r_2 config = MainActivity.httpClient;
                dialog.dismiss();
                break;
            case 1:
                r_2 config1 = MainActivity.httpClient;
                dialog.dismiss();
                break;
            default:
                r_2 config2 = MainActivity.httpClient;
                dialog.dismiss();
                break;
        }
    }

}
