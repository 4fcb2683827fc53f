// Stand-in for Material's MaterialColors: a theme colour of a view, and one colour layered over another.
package com.google.android.material.color;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;

public final class MaterialColors {
    private MaterialColors() {
    }

    /** The colour the view's theme gives the attribute; a theme without it is an error. */
    public static int getColor(View view, int attr) {
        TypedArray values = view.getContext().getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            if (!values.hasValue(0)) {
                throw new IllegalArgumentException(view.getClass().getCanonicalName()
                        + " requires a value for the " + view.getResources().getResourceName(attr)
                        + " attribute to be set in your app theme.");
            }
            return values.getColor(0, 0);
        } finally {
            values.recycle();
        }
    }

    /** Composites the overlay colour, its alpha scaled by the given fraction, over the background. */
    public static int layer(int background, int overlay, float alphaFraction) {
        int fa = Math.round(Color.alpha(overlay) * alphaFraction);
        int ba = Color.alpha(background);
        int a = 255 - (255 - fa) * (255 - ba) / 255;
        if (a == 0) {
            return 0;
        }
        return Color.argb(a, channel(Color.red(overlay), fa, Color.red(background), ba, a),
                channel(Color.green(overlay), fa, Color.green(background), ba, a),
                channel(Color.blue(overlay), fa, Color.blue(background), ba, a));
    }

    private static int channel(int fc, int fa, int bc, int ba, int a) {
        return (255 * fc * fa + bc * ba * (255 - fa)) / (a * 255);
    }
}
