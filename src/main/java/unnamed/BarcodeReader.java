package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

/** Decodes a barcode from a binary image, with decoding hints (DecodeHintType keys). */
public interface BarcodeReader {
    DecodeResult decode(BinaryImage image, Map hints) throws FormatException, NotFoundException;

    void reset();
}
