package app.dispatch2;

import android.graphics.Typeface;

/**
 * Two roles under one name: the callback of a font request (told the typeface, or why none came),
 * and the colour constants the default viewing conditions are computed from.
 */
public abstract class UiHelper {
    // The D65 white point in XYZ, with Y scaled to 100.
    public static final float[] whitePoint = {95.047F, 100.0F, 108.883F};
    // XYZ to the CAM16 cone responses, one row per channel.
    public static final float[][] xyzToRgbMatrix = {{0.401288F, 0.650173F, -0.051461F}, {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};

    /**
     * The luminance Y of middle grey (L* 50): 100 * ((50 + 16) / 116)^3, about 18.42.
     */
    public static float middleGrayLuminance() {
        // f is 66 / 116, about 0.569. Cubed that is about 0.1842, so Y is about 18.42.
        double f = (50.0 + 16.0) / 116.0;
        // Worked in double and narrowed once, so float rounding happens only at the end.
        return (float) (100.0 * f * f * f);
    }

    public abstract void onFontLoaded(Typeface typeface);

    public abstract void onFontLoadFailed(int reason);
}
