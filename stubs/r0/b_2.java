// Stand-in for AndroidX core's CompoundButtonCompat under its obfuscated name (a getButtonTintList, c setButtonTintList).
package r0;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

public final class b_2 {
    private b_2() {
    }

    public static ColorStateList a(CompoundButton button) {
        return button.getButtonTintList();
    }

    public static void c(CompoundButton button, ColorStateList tint) {
        button.setButtonTintList(tint);
    }
}
