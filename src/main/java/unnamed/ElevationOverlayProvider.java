/*
 * Computes the surface color shown at a given elevation. The constructor reads, once, whether
 * elevation overlays are enabled, the overlay, accent and surface colors, and the display density.
 * compositeOverlay then blends the overlay color over a matching surface background, with a
 * strength that grows with elevation, and returns other backgrounds unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

/** Utility class for calculating a surface overlay color. */
public final class ElevationOverlayProvider {

    public static final int ROUNDED_BASE = (int) Math.round(5.1000000000000005);

    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayProvider(Context context) {
        TypedValue value = AttributeResolver.resolve(context, MaterialAttr.elevationOverlayEnabled);
        // type 18 is a boolean attribute
        overlayEnabled = value != null && value.type == 18 && value.data != 0;
        overlayColor = DbUtil.resolveColor(context, MaterialAttr.elevationOverlayColor, 0);
        accentColor = DbUtil.resolveColor(context, MaterialAttr.elevationOverlayAccentColor, 0);
        surfaceColor = DbUtil.resolveColor(context, MaterialAttr.colorSurface, 0);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Backgrounds that do not equal surfaceColor after the ColorUtils.d(…, 255) step, and any
     * input while overlays are off, come back as given. A blended result keeps the background's
     * original alpha.
     */
    public final int compositeOverlay(int backgroundColor, float elevation) {
        if (overlayEnabled && ColorUtils.d(backgroundColor, 255) == surfaceColor) {
            float density = this.density;
            float overlayAlphaFraction;
            if (!(density <= 0.0F) && !(elevation <= 0.0F)) {
                // The fraction grows logarithmically and is capped at 1. With density 2 and
                // elevation 8, log1p(4) ≈ 1.609, times 4.5 plus 2 gives ≈ 9.24, so the fraction is
                // 0.0924.
                overlayAlphaFraction = Math.min(((float) Math.log1p(elevation / density) * 4.5F + 2.0F) / 100.0F, 1.0F);
            } else {
                overlayAlphaFraction = 0.0F;
            }
            int backgroundAlpha = Color.alpha(backgroundColor);
            int compositeColor =
                    DbUtil.blendColors(
                            overlayAlphaFraction, ColorUtils.d(backgroundColor, 255), overlayColor);
            if (overlayAlphaFraction > 0.0F && accentColor != Color.TRANSPARENT) {
                compositeColor =
                        ColorUtils.b(
                                ColorUtils.d(accentColor, ROUNDED_BASE),
                                compositeColor);
            }
            backgroundColor = ColorUtils.d(compositeColor, backgroundAlpha);
        }
        return backgroundColor;
    }
}
