package unnamed;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Resolves a theme attribute (Material's MaterialAttributes).
 */
public final class AttributeResolver {
    private AttributeResolver() {
    }

    /** The attribute's value in the context's theme, or null when the theme lacks it. */
    public static TypedValue resolve(Context context, int attribute) {
        return MaterialAttributes.resolve(context, attribute);
    }
}
