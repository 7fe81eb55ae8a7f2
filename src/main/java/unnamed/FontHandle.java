/*
 * Lets TextWidthCache set up a TextPaint from a text appearance resource through Material's
 * TextAppearance, either for measuring or for drawing. Both paths wrap the caller's
 * RecognitionCallback in a new TextAppearanceFontCallback, so the caller learns when the font has
 * been retrieved or has failed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Material's TextAppearance as TextWidthCache uses it: sets a paint up for measuring and for
 * drawing, telling the callback when the font arrives or fails.
 */
public class FontHandle extends TextAppearance {
    public FontHandle(Context context, int textAppearanceResId) {
        super(context, textAppearanceResId);
    }

    public void startLoad(Context context, TextPaint paint, RecognitionCallback callback) {
        updateMeasureState(context, paint, forward(callback));
    }

    public void applyTo(Context context, TextPaint paint, RecognitionCallback callback) {
        updateDrawState(context, paint, forward(callback));
    }

    /**
     * A new adapter is made for each call. It passes on, unchanged, the typeface and whether it
     * resolved synchronously, or the failure reason.
     */
    private static TextAppearanceFontCallback forward(final RecognitionCallback callback) {
        return new TextAppearanceFontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
                callback.onFontLoaded(typeface, fontResolvedSynchronously);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                callback.onFontLoadFailed(reason);
            }
        };
    }
}
