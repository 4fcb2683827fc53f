/*
 * Clears the activity's popupWindow reference when the popup closes, whether the user or code
 * dismissed it, so the field no longer points at a closed popup.
 */
package app.wrongbook;

import android.widget.PopupWindow;

import com.bramelia.correcthelper.MainActivity;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final MainActivity activity;

    public PopupDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.activity.popupWindow = null;
    }
}
