package unnamed;

import android.graphics.Typeface;

/**
 * Told the outcome of a font load: the typeface, or the failure's code.
 */
public abstract class TypefaceCallback {
    public final int flags;

    public TypefaceCallback(int flags) {
        this.flags = flags;
    }

    public abstract void onFailed(int reason);

    public abstract void onLoaded(Typeface typeface, boolean fromCache);
}
