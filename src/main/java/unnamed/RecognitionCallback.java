package unnamed;

import com.nuance.speechkit.TransactionException;

/**
 * Told how a recognition ends; the kind number says which of the speech SDK's callbacks it is.
 */
public abstract class RecognitionCallback {
    public final int kind;

    public RecognitionCallback(int kind) {
        this.kind = kind;
    }

    public void onError(TransactionException error) {
    }

    /** Material's font callback role (TextWidthCache): the font arrived (or a fallback in its place). */
    public void onFontLoaded(android.graphics.Typeface typeface, boolean isFallback) {
    }

    /** Material's font callback role: the font could not be had. */
    public void onFontLoadFailed(int errorCode) {
    }
}
