package app.wrongbook;

import android.view.View;
import android.widget.PopupWindow;

import com.bramelia.correcthelper.MainActivity;

/**
 * Click actions of the main screen, picked by the action code given at construction; 11 is the
 * image preview's dimmed backdrop, which closes the preview.
 */
public final class MainActionListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainActionListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any other action code does nothing here.
        switch (action) {
            case 11:
                // PopupDismissListener clears the field once the popup is gone.
                PopupWindow popupWindow = activity.popupWindow;
                // Null when no preview is open, so a tap then does nothing. The field is not
                // cleared here; the dismiss listener does that.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                return;
        }
    }
}
