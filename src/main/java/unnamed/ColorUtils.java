package unnamed;

/**
 * AndroidX's ColorUtils under the short member names the Material copies call.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The color with its alpha replaced (setAlphaComponent). */
    public static int d(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }

    /** The foreground composited over the background (compositeColors). */
    public static int b(int foreground, int background) {
        return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
    }
}
