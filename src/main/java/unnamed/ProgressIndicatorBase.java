/*
 * Reads a Material progress indicator's style attributes once, in the constructor, into final
 * fields. These are track thickness and corner radius, show and hide animation behaviour,
 * indicator colours and track colour. Subclasses supply prepare. The TypedArray is recycled only
 * after every field has been read from it.
 */
package unnamed;

import com.google.android.material.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;

public abstract class ProgressIndicatorBase {
    public abstract void prepare();

    public ProgressIndicatorBase(Context context, AttributeSet attributeSet, int n, int n2) {
        // Fallback thickness from the library's dimension, used when the attribute is absent.
        int defaultThickness = context.getResources().getDimensionPixelSize(R.dimen.mtrl_progress_track_thickness);
        int[] attrs = R.styleable.BaseProgressIndicator;
        // An empty array of text-appearance indices, so ThemeEnforcement is asked to check none.
        int[] nArray = new int[0];
        TypedArray array = ThemeEnforcement.obtainStyledAttributes(context, attributeSet, attrs, n, n2, nArray);
        this.trackThickness = MaterialResources.getDimensionPixelSize(context, array, R.styleable.BaseProgressIndicator_trackThickness, defaultThickness);
        // The corner radius is capped at half the thickness; e.g. a thickness of 4 px and a radius
        // of 10 px give min(10, 2) = 2.
        this.trackCornerRadius = Math.min(MaterialResources.getDimensionPixelSize(context, array, R.styleable.BaseProgressIndicator_trackCornerRadius, 0), this.trackThickness / 2);
        // Both animation behaviours default to 0 when unset.
        this.showAnimationBehavior = array.getInt(R.styleable.BaseProgressIndicator_showAnimationBehavior, 0);
        this.hideAnimationBehavior = array.getInt(R.styleable.BaseProgressIndicator_hideAnimationBehavior, 0);
        // Three cases: no attribute gives colorPrimary, or -1 when the theme lacks it; a value of
        // type 1, TypedValue.TYPE_REFERENCE, is loaded as an int-array resource; any other type is
        // read as a single colour.
        if (!array.hasValue(R.styleable.BaseProgressIndicator_indicatorColor)) {
            this.indicatorColors = new int[]{MaterialColors.getColor(context, R.attr.colorPrimary, -1)};
        } else if (array.peekValue(R.styleable.BaseProgressIndicator_indicatorColor).type != 1) {
            this.indicatorColors = new int[]{array.getColor(R.styleable.BaseProgressIndicator_indicatorColor, -1)};
        } else {
            this.indicatorColors = context.getResources().getIntArray(array.getResourceId(R.styleable.BaseProgressIndicator_indicatorColor, -1));
            if (this.indicatorColors.length == 0) {
                // An empty array is rejected, because the track colour below reads element 0.
                throw new IllegalArgumentException("indicatorColors cannot be empty when indicatorColor is not used.");
            }
        }
        // Without trackColor, the track uses the first indicator colour with the theme's
        // disabledAlpha applied, default 0.2; e.g. 0.2 gives (int)(255*0.2) = 51, so an opaque
        // colour ends with alpha 51.
        if (array.hasValue(R.styleable.BaseProgressIndicator_trackColor)) {
            this.trackColor = array.getColor(R.styleable.BaseProgressIndicator_trackColor, -1);
        } else {
            int baseColor = this.indicatorColors[0];
            TypedArray alphaArray = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
            float f = alphaArray.getFloat(0, 0.2f);
            alphaArray.recycle();
            this.trackColor = MaterialColors.compositeARGBWithAlpha(baseColor, (int)(255.0f * f));
        }
        array.recycle();
    }

    /**
     * Field initialisers run before the constructor body, so the constructor always replaces this
     * empty array.
     */
    public int[] indicatorColors = new int[0];
    public final int trackColor;
    public final int trackCornerRadius;
    public final int hideAnimationBehavior;
    public final int trackThickness;
    public final int showAnimationBehavior;
}
