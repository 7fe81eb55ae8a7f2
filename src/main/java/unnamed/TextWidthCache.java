/*
 * Measures text with its own anti-aliased paint and keeps the width until a font change or
 * font-load event marks it dirty. Font callbacks and setFont reach the drawable through a weak
 * reference and invalidate it whenever it is still alive.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

/**
 * Measures text with a {@link TextPaint} and caches the width until the font changes.
 */
public final class TextWidthCache {
	
	/**
	 * Held weakly so this cache does not keep the drawable alive. Every use checks for null.
	 */
	public WeakReference<DrawableCallback> callbackRef;
	
	public float width;
	
	public final TextPaint paint;
	
	public FontHandle font;

	public boolean dirty;
	
	public final RecognitionCallback callback = new RecognitionCallback(0) {
		
		@Override public void onFontLoaded(Typeface typeface, boolean isFallback) {
			// Fallback typefaces do not mark the width dirty or invalidate.
			if (isFallback) {
				return;
			}
			dirty = true;
			DrawableCallback callback = callbackRef.get();
			if (callback != null) {
				callback.invalidate();
			}
		}

		@Override public void onFontLoadFailed(int errorCode) {
			dirty = true;
			DrawableCallback callback = callbackRef.get();
			if (callback != null) {
				callback.invalidate();
			}
		}
	};
	
	public TextWidthCache(DrawableCallback callback) {
		this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		dirty = true;
		callbackRef = new WeakReference<>(null);
		callbackRef = new WeakReference<>(callback);
	}
	
	public final float measure(String text) {
		if (dirty) {
			// The width is recomputed only while dirty, so a later call with different text
			// returns the earlier width. Null text measures as 0.
			width = (text == null) ? 0 : paint.measureText(text, 0, text.length());
			dirty = false;
		}
		return width;
	}

	public final void setFont(FontHandle font, Context context) {
		// The fonts are compared by reference, so setting the same font again does nothing.
		if (this.font != font) {
			this.font = font;
			if (font != null) {
				font.startLoad(context, paint, callback);
				final DrawableCallback callback = callbackRef.get();
				if (callback != null) {
					// The drawable's current state is copied onto the paint before the font is
					// applied.
					paint.drawableState = callback.getState();
				}
				font.applyTo(context, paint, this.callback);
				dirty = true;
			}
			// The drawable is invalidated and given its current state even when the font is
			// cleared to null.
			DrawableCallback callback = callbackRef.get();
			if (callback != null) {
				callback.invalidate();
				callback.onStateChange(callback.getState());
			}
		}
	}

	public interface DrawableCallback {
		void invalidate();

		int[] getState();
		boolean onStateChange(int[] stateSet);
	}
}
