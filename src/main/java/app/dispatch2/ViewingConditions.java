/*
 * Holds the viewing-condition parameters used by colour-appearance calculations and precomputes
 * one DEFAULT set in a static initializer. The initializer converts the helper's white point to
 * RGB through its matrix and derives the degree of adaptation, per-channel scaling factors,
 * luminance-level adaptation, background induction and the achromatic response of white. It then
 * passes them to the constructor, which stores each value as given, including the rgbD array.
 */
package app.dispatch2;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float n;
    public final float aw;
    public final float nbb;
    public final float ncb;
    public final float c;
    public final float nc;
    /**
     * Per-channel factors for red, green and blue, in that order.
     */
    public final float[] rgbD;
    public final float fl;
    public final float fLRoot;
    public final float z;

    // Default conditions, precomputed from the helper's white point and a mid-gray background.
    static {
        float[] whitePoint = UiHelper.whitePoint;
        float adaptingLuminance = (float) (UiHelper.middleGrayLuminance() * 63.66197723675813 / 100.0);
        float[][] matrix = UiHelper.xyzToRgbMatrix;
        float whiteX = whitePoint[0];
        float[] redRow = matrix[0];
        // Each RGB channel of the white point is the dot product of one matrix row with the white
        // point's X, Y and Z, built up term by term across these lines.
        float redX = redRow[0] * whiteX;
        float whiteY = whitePoint[1];
        float redXY = redRow[1] * whiteY + redX;
        float whiteZ = whitePoint[2];
        float redWhite = redRow[2] * whiteZ + redXY;
        float[] greenRow = matrix[1];
        float greenX = greenRow[0] * whiteX;
        float greenXY = greenRow[1] * whiteY + greenX;
        float greenWhite = greenRow[2] * whiteZ + greenXY;
        float[] blueRow = matrix[2];
        float blueX = whiteX * blueRow[0];
        float blueXY = whiteY * blueRow[1] + blueX;
        float blueWhite = whiteZ * blueRow[2] + blueXY;
        // The condition compares two constants and is always true, so surround is always 0.69.
        float surround = 1.0F >= 0.9 ? 0.69F : 0.655F;
        float adaptation = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double adaptationValue = adaptation;
        // Clamping keeps the degree of adaptation within 0 to 1 before it weights the channel
        // factors.
        if (adaptationValue > 1.0) {
            adaptation = 1.0F;
        } else if (adaptationValue < 0.0) {
            adaptation = 0.0F;
        }
        // Each factor blends full and no adaptation: at adaptation 1 it is 100 divided by the
        // channel's white value, so the scaled white channel becomes 100; at 0 it is 1.
        float redFactor = 100.0F / redWhite * adaptation + 1.0F - adaptation;
        float greenFactor = 100.0F / greenWhite * adaptation + 1.0F - adaptation;
        float blueFactor = 100.0F / blueWhite * adaptation + 1.0F - adaptation;
        float[] rgbFactors = {redFactor, greenFactor, blueFactor};
        // With adapting luminance 0, k is 1, k4 is 1 and its complement 0, so the luminance
        // adaptation comes out 0; as luminance grows, k4 falls toward 0 and the cube-root term
        // dominates.
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float k4Complement = 1.0F - k4;
        float luminanceAdaptation = 0.1F * k4Complement * k4Complement * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
        // Ratio of background to white luminance; it sets z as 1.48 plus its square root and both
        // induction factors as 0.725 over its fifth root.
        float backgroundRatio = UiHelper.middleGrayLuminance() / whitePoint[1];
        double backgroundRatioValue = backgroundRatio;
        float exponent = (float) Math.sqrt(backgroundRatioValue) + 1.48F;
        float induction = 0.725F / (float) Math.pow(backgroundRatioValue, 0.2);
        float[] adaptedResponse = {(float) Math.pow(rgbFactors[0] * luminanceAdaptation * redWhite / 100.0, 0.42),
                (float) Math.pow(rgbFactors[1] * luminanceAdaptation * greenWhite / 100.0, 0.42),
                (float) Math.pow(rgbFactors[2] * luminanceAdaptation * blueWhite / 100.0, 0.42)};
        float redResponse = adaptedResponse[0];
        float greenResponse = adaptedResponse[1];
        float blueResponse = adaptedResponse[2];
        // Each response r is compressed as 400r/(r+27.13), which stays below 400 for positive r; r
        // equal to 27.13 gives exactly 200.
        float[] compressed = {redResponse * 400.0F / (redResponse + 27.13F), greenResponse * 400.0F / (greenResponse + 27.13F),
                400.0F * blueResponse / (blueResponse + 27.13F)};
        float redGreenSum = compressed[0] * 2.0F + compressed[1];
        // White's achromatic response weights the compressed channels 2 : 1 : 0.05 and scales the
        // sum by the induction factor.
        float achromaticWhite = (compressed[2] * 0.05F + redGreenSum) * induction;
        // The same induction value fills both nbb and ncb, nc is 1, and fLRoot is the fourth root
        // of the luminance adaptation.
        DEFAULT = new ViewingConditions(backgroundRatio, achromaticWhite, induction, induction, surround, 1.0F, rgbFactors,
                luminanceAdaptation, (float) Math.pow(luminanceAdaptation, 0.25), exponent);
    }

    public ViewingConditions(float n, float aw, float nbb, float ncb, float c, float nc, float[] rgbD, float fl, float fLRoot, float z) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.c = c;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.fLRoot = fLRoot;
        this.z = z;
    }
}
