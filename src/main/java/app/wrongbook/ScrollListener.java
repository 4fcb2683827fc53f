/*
 * Forwards each scroll change of the watched view to MainActivity.onHomeScrolled, passing only the
 * new vertical offset.
 */
package app.wrongbook;

import android.view.View;

import com.bramelia.correcthelper.MainActivity;

public final class ScrollListener implements View.OnScrollChangeListener {
    public final MainActivity activity;

    public ScrollListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        // i2 is scrollY; the horizontal and previous offsets are ignored.
        activity.onHomeScrolled(i2);
    }
}
