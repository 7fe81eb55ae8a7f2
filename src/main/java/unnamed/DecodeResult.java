/*
 * Holds one barcode decode's result; the metadata map is created on first use.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;

import java.util.EnumMap;
import java.util.Map;

/** A decoded barcode: its text, raw bytes, points in the image, format and metadata. */
public class DecodeResult {
    public final String text;
    public final byte[] rawBytes;
    public final BarcodePoint[] resultPoints;
    public final BarcodeFormat format;
    public Map resultMetadata;

    public DecodeResult(String text, byte[] rawBytes, BarcodePoint[] resultPoints, BarcodeFormat format) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.resultPoints = resultPoints;
        this.format = format;
    }

    public void putMetadata(ResultMetadataKey key, Object value) {
        // Created lazily, so resultMetadata stays null until the first put. It is an EnumMap keyed
        // by ResultMetadataKey, where a repeated key replaces the earlier value.
        if (resultMetadata == null) {
            resultMetadata = new EnumMap(ResultMetadataKey.class);
        }
        resultMetadata.put(key, value);
    }
}
