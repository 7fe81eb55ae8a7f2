package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.LruCache;

import sky.com.App;

/**
 *         Measures cache entries: {@link Bitmap} values by their byte size,
 *         other values by the byte length of their string form.
 */
public final class BitmapAwareSizer extends LruCache {

	public BitmapAwareSizer(int maxSize) {
		super( maxSize );
	}

	/**
	 * Bitmaps count their pixel bytes; other values count the default-charset byte length of
	 * toString(), so "ab" counts 2. A null value throws.
	 */
	@SuppressLint("NewApi")
	@Override
	public final int sizeOf(Object key, Object value) {
		int sz = 0;

		if (value instanceof Bitmap) {
			Bitmap bitmap = (Bitmap) value;
			if (App.deviceInfo.supportsByteCount) {
				sz = bitmap.getByteCount();
			}
			else {
				// Row bytes times height for devices without getByteCount. Example: 100x50
				// ARGB_8888 has 400 row bytes, giving 20,000.
				sz = bitmap.getRowBytes() * bitmap.getHeight();
			}
		}
		else {
			sz = value.toString().getBytes().length;
		}

		return sz;
	}

}
