/*
 * Decodes the middle part of an EAN-8 row: four digits, the middle guard, then four more digits.
 * Each digit is appended to result as a character, and the offset just past the last digit is
 * returned. Decoding of the digits and guards is done by UpcEanReaderBase.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;

public final class EAN8Reader extends UpcEanReaderBase {
    public final int[] decodeMiddleCounters = new int[4];

    @Override
    public final int decodeMiddle(Settings2 row, int[] startRange, StringBuilder result) throws NotFoundException {
        // One counter array is reused per reader instance and cleared here, so a single instance
        // must not decode two rows at once. decodeDigit leaves in it the element widths of the
        // digit just read, and their sum advances rowOffset.
        int[] counters = this.decodeMiddleCounters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.size;
        int rowOffset = startRange[1];

        for (int digit = 0; digit < 4 && rowOffset < end; ++digit) {
            int bestMatch = UpcEanReaderBase.decodeDigit(row, counters, rowOffset, UpcEanReaderBase.DIGIT_PATTERNS);
            // Adding 48 turns the digit value into its ASCII character, e.g. 7 becomes '7'.
            result.append((char) (bestMatch + 48));

            for (int counter : counters) {
                rowOffset += counter;
            }
        }

        // The middle guard is searched from the end of the fourth digit, starting on white. The
        // five-slot array gives one counter per element of the middle pattern, and the guard's end
        // offset is where the second half begins.
        int[] middleRange = UpcEanReaderBase.findGuardPattern(row, rowOffset, true, UpcEanReaderBase.MIDDLE_PATTERN, new int[5]);
        rowOffset = middleRange[1];

        for (int digit = 0; digit < 4 && rowOffset < end; ++digit) {
            int bestMatch = UpcEanReaderBase.decodeDigit(row, counters, rowOffset, UpcEanReaderBase.DIGIT_PATTERNS);
            result.append((char) (bestMatch + 48));

            for (int counter : counters) {
                rowOffset += counter;
            }
        }

        return rowOffset;
    }

    @Override
    public final BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.EAN_8;
    }
}
