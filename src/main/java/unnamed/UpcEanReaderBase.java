/*
 * decodeRow finds a start guard with quiet room before it, then lets the subclass's decodeMiddle
 * append the digits and report where they end. It then requires an end guard with a quiet zone, at
 * least eight characters and a valid check digit, and throws the matching zxing exception when any
 * of these fails. The static helpers measure runs of bars and spaces against width patterns.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

/**
 * The base of the UPC/EAN readers: a row is a start guard, the digits the subclass decodes
 * (decodeMiddle), an end guard with a quiet zone after it, and a mod-10 check digit last.
 */
public abstract class UpcEanReaderBase extends OneDReader {
    /**
     * Both matchers accept a candidate only when patternMatchVariance, passed
     * MAX_INDIVIDUAL_VARIANCE, returns less than this.
     */
    public static final float MAX_AVG_VARIANCE = 0.48f;
    public static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;
    public static final int[] START_END_PATTERN = {1, 1, 1};
    public static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};
    /** The bar and space widths of digits 0 to 9 (odd parity). */
    public static final int[][] DIGIT_PATTERNS = {
            {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
            {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}};

    public abstract int decodeMiddle(Settings2 row, int[] startRange, StringBuilder result) throws NotFoundException;

    public abstract BarcodeFormat getBarcodeFormat();

    @Override
    public DecodeResult decodeRow(int rowNumber, Settings2 row, Map hints)
            throws ChecksumException, FormatException, NotFoundException {
        int[] startRange = null;
        int nextStart = 0;
        int[] counters = new int[START_END_PATTERN.length];
        boolean foundStart = false;
        // A guard without white before it is skipped, and the search resumes past it; when no
        // guard is left, findGuardPattern throws NotFoundException.
        while (!foundStart) {
            // findGuardPattern leaves partial counts behind, so each attempt starts from zeros.
            java.util.Arrays.fill(counters, 0);
            startRange = findGuardPattern(row, nextStart, false, START_END_PATTERN, counters);
            int start = startRange[0];
            nextStart = startRange[1];
            // The quiet span is as wide as the guard: a guard over 30..36 gives quietStart 24,
            // which is checked over 24..30.
            int quietStart = start - (nextStart - start);
            foundStart = quietStart >= 0 && row.isRange(quietStart, start);
        }
        StringBuilder result = new StringBuilder(20);
        // decodeMiddle's return value is where the search for the end guard begins.
        int endStart = decodeMiddle(row, startRange, result);
        int[] endRange = findGuardPattern(row, endStart, false, START_END_PATTERN, new int[START_END_PATTERN.length]);
        int end = endRange[1];
        // The same check follows the end guard: endRange 100..106 needs 106..112 to pass isRange,
        // with 112 inside the row.
        int quietEnd = end + (end - endRange[0]);
        if (quietEnd >= row.size || !row.isRange(end, quietEnd)) {
            throw NotFoundException.getNotFoundInstance();
        }
        String text = result.toString();
        if (text.length() < 8) {
            throw FormatException.getFormatInstance();
        }
        if (!checksumValid(text)) {
            throw ChecksumException.getChecksumInstance();
        }
        BarcodePoint[] points = {
                new BarcodePoint((startRange[1] + startRange[0]) / 2.0f, rowNumber),
                new BarcodePoint((endRange[1] + endRange[0]) / 2.0f, rowNumber)};
        return new DecodeResult(text, null, points, getBarcodeFormat());
    }

    /** Whether the last digit is the mod-10 check digit of the others (weights 3 and 1 from the right). */
    public static boolean checksumValid(String digits) throws FormatException {
        int sum = 0;
        // For 036000291452, the digits at 10, 8, ..., 0 sum to 14, times 3 is 42; the rest, check
        // digit 2 included, sum to 18; the total 60 ends in 0, so it is valid.
        for (int i = digits.length() - 2; i >= 0; i -= 2) {
            sum += digit(digits, i);
        }
        sum *= 3;
        for (int i = digits.length() - 1; i >= 0; i -= 2) {
            sum += digit(digits, i);
        }
        return sum % 10 == 0;
    }

    private static int digit(String digits, int i) throws FormatException {
        int d = digits.charAt(i) - '0';
        // A non-digit character makes this a format error rather than a checksum failure.
        if (d < 0 || d > 9) {
            throw FormatException.getFormatInstance();
        }
        return d;
    }

    /** The digit whose widths the bars and spaces at rowOffset match best. */
    public static int decodeDigit(Settings2 row, int[] counters, int rowOffset, int[][] patterns) throws NotFoundException {
        recordPattern(rowOffset, row, counters);
        // Starting at the limit means a digit whose best variance is not below 0.48 is rejected;
        // on a tie the lower digit wins.
        float bestVariance = MAX_AVG_VARIANCE;
        int bestMatch = -1;
        for (int i = 0; i < patterns.length; i++) {
            float variance = patternMatchVariance(counters, patterns[i], MAX_INDIVIDUAL_VARIANCE);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            }
        }
        if (bestMatch < 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        return bestMatch;
    }

    /** The start and end of the first run from rowOffset on that matches the guard pattern. */
    public static int[] findGuardPattern(Settings2 row, int rowOffset, boolean whiteFirst, int[] pattern, int[] counters)
            throws NotFoundException {
        int width = row.size;
        // Skips to the first set pixel, or the first unset one when whiteFirst, so the first run
        // counted has the guard's first colour.
        rowOffset = whiteFirst ? row.getNextUnset(rowOffset) : row.getNextSet(rowOffset);
        int counterPosition = 0;
        int patternStart = rowOffset;
        int patternLength = pattern.length;
        boolean isWhite = whiteFirst;
        for (int x = rowOffset; x < width; x++) {
            if (row.get(x) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    // All runs are filled: x is the first pixel past the last run and is returned
                    // as the exclusive end.
                    if (patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
                        return new int[] {patternStart, x};
                    }
                    // On no match, the first two runs are dropped so the window still starts on
                    // the same colour: runs 4,2,2 leave 2 in slot 0, with the position back at 1.
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                // The pixel that changed colour is the first pixel of the new run.
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
