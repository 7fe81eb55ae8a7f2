package unnamed;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

/**
 * Color helpers of the Material copies: theme colors and blending (Material's MaterialColors),
 * and the CAM16 constants that the default viewing conditions are built from.
 */
public final class DbUtil {
    /** The D65 white point in XYZ, Y normalised to 100. */
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};

    /** XYZ to CAM16's cone responses (RGB). */
    public static final float[][] conversionMatrix = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    private DbUtil() {
    }

    /** The Y (relative luminance, 0 to 100) of a mid-grey background, L* = 50. */
    public static float backgroundLuminance() {
        double fy = (50.0 + 16.0) / 116.0;
        return (float) (100.0 * fy * fy * fy);
    }

    /** The theme's color for the attribute, or the default when the theme lacks it. */
    public static int resolveColor(Context context, int attribute, int defaultColor) {
        return MaterialColors.getColor(context, attribute, defaultColor);
    }

    /** The overlay at the given alpha fraction layered over the background. */
    public static int blendColors(float overlayAlpha, int background, int overlay) {
        return MaterialColors.layer(background, overlay, overlayAlpha);
    }
}
