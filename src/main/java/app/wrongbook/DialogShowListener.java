/*
 * Styles a MainActivity dialog once it is shown: it focuses the given text view, makes the window
 * background transparent, dims the screen behind it and sets its width.
 */
package app.wrongbook;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bramelia.correcthelper.MainActivity;


public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final TextView focusView;
    public final MainActivity activity;
    public final float widthRatio;

    public DialogShowListener( TextView textView,  AlertDialog dialog, MainActivity mainActivity, float widthRatio ) {
        this.focusView = textView;
        this.dialog = dialog;
        this.activity = mainActivity ;
        this.widthRatio = widthRatio;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        focusView.requestFocus();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(0.55f);
            // Width is 86% of the screen, capped at 360 times widthRatio. For a 1080-pixel screen
            // and a ratio of 2.75, 928 is below 990, so 928 is used.
            int i = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.86f);

            int i2 = (int) (360 * widthRatio);
            if (i > i2) {
                i = i2;
            }
            // -2 is WRAP_CONTENT, so the height follows the content.
            window.setLayout(i, -2);
        }
    }
}
