/*
 * Relays typeface loading results to a consumer. A loaded typeface is passed through, and a
 * failure delivers the typeface given at construction instead. Nothing is delivered once cancelled
 * is set.
 */
package unnamed;

import android.graphics.Typeface;

public final class FallbackTypefaceCallback extends TypefaceCallback {
    public final TypefaceConsumer consumer;
    /**
     * Public and not final, so the owner can set it after the request has started and suppress
     * both outcomes.
     */
    public boolean cancelled;
    public final Typeface typeface;

    public FallbackTypefaceCallback(TypefaceConsumer typefaceConsumer, Typeface typeface) {
        super(0);
        this.typeface = typeface;
        this.consumer = typefaceConsumer;
    }

    // On failure the preset fallback typeface is delivered instead
    @Override // unnamed.TypefaceCallback
    public final void onFailed(int i) {
        if (!this.cancelled) {
            this.consumer.onFontLoaded(this.typeface);
        }
    }

    @Override // unnamed.TypefaceCallback
    public final void onLoaded(Typeface typeface, boolean z) {
        if (!this.cancelled) {
            this.consumer.onFontLoaded(typeface);
        }
    }

    public interface TypefaceConsumer {
        void onFontLoaded(Typeface typeface);
    }
}
