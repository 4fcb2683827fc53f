package app.ui.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.bumptech.glide.d_2;
import com.bramelia.correcthelper.R;

import androidx.appcompat.widget.AppCompatRadioButton;

import androidx.core.widget.CompoundButtonCompat;

/**
 * A checkable button that can tint itself with colors taken from the current theme.
 */
public final class MaterialThemeButton extends AppCompatRadioButton {
    /**
     * Order matters: each state set here pairs with the color at the same index in
     * getMaterialThemeColorsTintList.
     */
    public static final int[][] stateColors = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    /**
     * Built once and cached in tintList, so later theme changes are not picked up.
     */
    private final ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            int[] iArr = new int[stateColors.length];
            int j = d_2.j(R.attr.colorControlActivated, this);
            int j2 = d_2.j(R.attr.colorOnSurface, this);
            int j3 = d_2.j(R.attr.colorSurface, this);
            // Checked and enabled uses the activated color at full strength over the surface
            // color.
            int q = d_2.q(j3, j, 1.0f);
            // Unchecked and enabled uses on-surface at 0.54 over surface; both disabled states use
            // 0.38.
            int q2 = d_2.q(j3, j2, 0.54f);
            int q3 = d_2.q(j3, j2, 0.38f);
            iArr[0] = q;
            iArr[1] = q2;
            iArr[2] = q3;
            iArr[3] = d_2.q(j3, j2, 0.38f);
            this.tintList = new ColorStateList(stateColors, iArr);
        }
        return this.tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the theme tint only when no tint list has been set since, so an explicit tint
        // is kept.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public final void setUseMaterialThemeColors(boolean z) {
        this.useMaterialThemeColors = z;
        if (z) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing null clears the tint, leaving the button's default look.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    public MaterialThemeButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
