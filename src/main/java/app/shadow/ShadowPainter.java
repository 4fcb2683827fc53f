/*
 * Holds the paints, colours and gradient stops for drawing shadows, built once as fields. The
 * ambient paint uses black at alpha 68 of 255; the key and transparent colours are black at alpha
 * 20 and 0.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter
{
    public static final float[] shadowStops = {0.0F, 0.5F, 1.0F};
    public static final float[] spotStops = {0.0F, 0.0f, 0.5f, 1.0f};
    /**
     * Sized to match the stop arrays (three and four entries) and zero-filled at start.
     */
    public static final int[] shadowColors = new int[3];
    public static final int[] spotColors = new int[4];
    public final Path shadowPath = new Path();
    public final Paint clearPaint = new Paint();
    public final Paint ambientPaint = new Paint();
    public final Paint edgePaint;
    public final int ambientColor = ColorUtils.setAlphaComponent(Color.BLACK, 68);
    public final int keyColor = ColorUtils.setAlphaComponent(Color.BLACK, 20);
    public final int transparentColor = ColorUtils.setAlphaComponent(Color.BLACK, 0);
    public final Paint blurPaint;

    public ShadowPainter()
    {
        ambientPaint.setColor(ambientColor);
        clearPaint.setColor(Color.TRANSPARENT);
        Paint paint = new Paint(4);
        this.blurPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        // Copied after the fill style is set, so edgePaint starts with the same flags and fill
        // style as blurPaint.
        this.edgePaint = new Paint(paint);
    }
}
