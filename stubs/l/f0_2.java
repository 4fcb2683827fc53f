// Stand-in for AppCompat's AppCompatRadioButton under its obfuscated name: the platform RadioButton.
package l;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class f0_2 extends RadioButton {
    public f0_2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
