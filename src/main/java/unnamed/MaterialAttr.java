package unnamed;

import com.google.android.material.R;

/**
 * The Material theme attributes that the Material copies resolve.
 */
public final class MaterialAttr {
    public static final int elevationOverlayEnabled = R.attr.elevationOverlayEnabled;
    public static final int elevationOverlayColor = R.attr.elevationOverlayColor;
    /** Material 1.4 has no such attribute: the app declares it. */
    public static final int elevationOverlayAccentColor = sky.com.R.attr.elevationOverlayAccentColor;
    public static final int colorSurface = R.attr.colorSurface;

    private MaterialAttr() {
    }
}
