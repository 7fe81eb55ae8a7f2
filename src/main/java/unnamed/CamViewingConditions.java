/*
 * Holds one set of colour-appearance viewing parameters. The static initializer builds DEFAULT
 * once from DbUtil's white point, background luminance and conversion matrix. It maps the white
 * point through the matrix and works out a degree of adaptation, per-channel discount factors, a
 * luminance adaptation factor and background terms. It then compresses the adapted white to get an
 * achromatic response. The constructor only stores its arguments.
 */
package unnamed;

public final class CamViewingConditions {

    public static final CamViewingConditions DEFAULT;

    public final float adaptingLuminance;
    public final float achromaticResponse;
    public final float surroundC;
    public final float surroundNc;
    public final float chromaticInduction;
    public final float degreeOfAdaptation;
    /**
     * Holds the array passed in, not a copy, so later writes to that array show through here.
     */
    public final float[] discountedRgb;
    public final float fl;
    public final float flRoot;
    public final float backgroundFactor;

    static {
        float[] whitePoint = DbUtil.whitePoint;
        float luminance = (float) (DbUtil.backgroundLuminance() * 63.66197723675813 / 100.0);
        float[][] matrix = DbUtil.conversionMatrix;
        float whiteX = whitePoint[0];
        float whiteY = whitePoint[1];
        float whiteZ = whitePoint[2];
        // White point transformed by the conversion matrix
        float[] row0 = matrix[0];
        float whiteR = row0[2] * whiteZ + (row0[1] * whiteY + row0[0] * whiteX);
        float[] row1 = matrix[1];
        float whiteG = row1[2] * whiteZ + (row1[1] * whiteY + row1[0] * whiteX);
        float[] row2 = matrix[2];
        float whiteB = whiteZ * row2[2] + (whiteY * row2[1] + whiteX * row2[0]);
        // The test compares two constants and is always true, so surround is 0.69.
        float surround = 1.0F >= 0.9 ? 0.69F : 0.655F;
        // Degree of adaptation from the adapting luminance; it is clamped to 0..1 just below.
        float degree = (1.0F - (float) Math.exp((-luminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        if (degree > 1.0) {
            degree = 1.0F;
        } else if (degree < 0.0) {
            degree = 0.0F;
        }
        // Blends 100/white with 1 by degree: degree 1 gives 100/whiteR and so on, degree 0 gives 1
        // for every channel.
        float[] rgbFactors = {
                100.0F / whiteR * degree + 1.0F - degree,
                100.0F / whiteG * degree + 1.0F - degree,
                100.0F / whiteB * degree + 1.0F - degree};
        float k = 1.0F / (5.0F * luminance + 1.0F);
        float k4 = k * k * k * k;
        float k4Complement = 1.0F - k4;
        // k4 falls toward 0 as luminance grows, so the cube-root term dominates in bright
        // conditions and the linear term in dim ones.
        float luminanceFactor = 0.1F * k4Complement * k4Complement * (float) Math.cbrt(luminance * 5.0) + k4 * luminance;
        float backgroundRatio = DbUtil.backgroundLuminance() / whitePoint[1];
        double backgroundRatioDouble = backgroundRatio;
        float exponent = (float) Math.sqrt(backgroundRatioDouble) + 1.48F;
        float inductionFactor = 0.725F / (float) Math.pow(backgroundRatioDouble, 0.2);
        float[] adapted = {
                (float) Math.pow(rgbFactors[0] * luminanceFactor * whiteR / 100.0, 0.42),
                (float) Math.pow(rgbFactors[1] * luminanceFactor * whiteG / 100.0, 0.42),
                (float) Math.pow(rgbFactors[2] * luminanceFactor * whiteB / 100.0, 0.42)};
        // Each compressed value stays below 400 and approaches it as the adapted value grows.
        float[] compressed = {
                adapted[0] * 400.0F / (adapted[0] + 27.13F),
                adapted[1] * 400.0F / (adapted[1] + 27.13F),
                400.0F * adapted[2] / (adapted[2] + 27.13F)};
        float achromatic = (compressed[2] * 0.05F + (compressed[0] * 2.0F + compressed[1])) * inductionFactor;
        // Arguments map by position. adaptingLuminance gets the background ratio, surroundC and
        // surroundNc both get the induction factor, chromaticInduction gets the surround value and
        // backgroundFactor gets the exponent.
        DEFAULT = new CamViewingConditions(backgroundRatio, achromatic, inductionFactor, inductionFactor, surround, 1.0F,
                rgbFactors, luminanceFactor, (float) Math.pow(luminanceFactor, 0.25), exponent);
    }

    public CamViewingConditions(float adaptingLuminance, float achromaticResponse, float surroundC, float surroundNc,
            float chromaticInduction, float degreeOfAdaptation, float[] discountedRgb, float fl, float flRoot,
            float backgroundFactor) {
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticResponse = achromaticResponse;
        this.surroundC = surroundC;
        this.surroundNc = surroundNc;
        this.chromaticInduction = chromaticInduction;
        this.degreeOfAdaptation = degreeOfAdaptation;
        this.discountedRgb = discountedRgb;
        this.fl = fl;
        this.flRoot = flRoot;
        this.backgroundFactor = backgroundFactor;
    }
}
