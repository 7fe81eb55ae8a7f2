package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

/**
 * Creates a BitMatrix from a string, a format and a size.
 */
public interface SourceFactory {
	/**
	 * The string comes first, followed by the barcode type and the size.
	 */
	BitMatrix createSource(String format, BarcodeFormat type, int dimension);
}
