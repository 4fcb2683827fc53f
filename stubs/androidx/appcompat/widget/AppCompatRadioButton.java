// Stand-in for AppCompat's AppCompatRadioButton: the platform RadioButton.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Adds none of AndroidX's AppCompat tint support.
 */
public class AppCompatRadioButton extends RadioButton {
    public AppCompatRadioButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
