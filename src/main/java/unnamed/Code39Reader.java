/*
 * Decodes one row of a Code 39 barcode. decodeRow counts runs of alternating colour until a
 * nine-run window matches the start pattern with blank space before it. It then reads characters
 * until the stop pattern, checks the space after it and an optional mod-43 check character, and
 * returns the text with two points. computeNarrowPattern turns each window into a wide-run
 * bitmask, which is looked up in CHARACTER_ENCODINGS to index the alphabet string.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.NotFoundException;

import java.util.Arrays;
import java.util.Map;

public final class Code39Reader extends OneDReader {
    public static final int[] CHARACTER_ENCODINGS = {52, 289, 97, 352, 49, 304, 112, 37, 292, 100, 265, 73, 328, 25, 280, 88, 13, 268, 76, 28, 259, 67, 322, 19, 274, 82, 7, 262, 70, 22, 385, 193, 448, 145, 400, 208, 133, 388, 196, 168, 162, 138, 42};
    /**
     * The text buffer and run counters are shared by every decodeRow call on this instance, and
     * each call clears them first.
     */
    public final StringBuilder decodedChars;
    public final int[] counters;
    /**
     * When set, the last decoded character is verified as a check character and then removed from
     * the result.
     */
    public final boolean usingCheckDigit;

    public Code39Reader(boolean z) {
        this.usingCheckDigit = z;
        StringBuilder sb = new StringBuilder(20);
        this.decodedChars = sb;
        this.counters = new int[9];
    }

    /**
     * Marks every run wider than a threshold as wide, with the first run as the highest of nine
     * bits. The threshold starts at the narrowest width and rises to the next larger width until
     * exactly three runs are wide; fewer than three gives -1. Example: runs {1,1,3,1,3,1,1,3,1}
     * give threshold 1 and wide runs at indexes 2, 4 and 7, so the mask is 64+16+2 = 82.
     */
    public static int computeNarrowPattern(int[] iArr) {
        int length = iArr.length;
        int i = 0;
        while (true) {
            int i2 = Integer.MAX_VALUE;
            for (int i3 : iArr) {
                if (i3 < i2 && i3 > i) {
                    i2 = i3;
                }
            }
            int i4 = 0;
            int i5 = 0;
            int i6 = 0;
            for (int i7 = 0; i7 < length; i7++) {
                int i8 = iArr[i7];
                if (i8 > i2) {
                    i6 |= 1 << ((length - 1) - i7);
                    i4++;
                    i5 += i8;
                }
            }
            if (i4 == 3) {
                for (int i9 = 0; i9 < length && i4 > 0; i9++) {
                    int i10 = iArr[i9];
                    if (i10 > i2) {
                        i4--;
                        // Each wide run must be under half the summed wide width; in the example
                        // 3*2 = 6 is under 9, so the mask stands.
                        if (i10 << 1 >= i5) {
                            return -1;
                        }
                    }
                }
                return i6;
            }
            if (i4 <= 3) {
                return -1;
            }
            i = i2;
        }
    }

    @Override
    public final DecodeResult decodeRow(int i, Settings2 settings2, Map map) throws ChecksumException, NotFoundException {
        int[] counters = this.counters;
        Arrays.fill(counters, 0);
        StringBuilder sb = this.decodedChars;
        sb.setLength(0);
        int i5 = settings2.size;
        int c = settings2.getNextSet(0);
        int length = counters.length;
        int i6 = 0;
        int i7 = c;
        boolean z = false;
        while (c < i5) {
            if (settings2.get(c) != z) {
                counters[i6] = counters[i6] + 1;
            } else {
                if (i6 == length - 1) {
                    // 148 is the pattern of the '*' start/stop character
                    int computeNarrowPattern = computeNarrowPattern(counters);
                    // The start pattern only counts if settings2.isRange accepts the stretch
                    // before it, which is half the pattern's width long and clamped at 0.
                    if (computeNarrowPattern == 148 && settings2.isRange(Math.max(0, i7 - ((c - i7) / 2)), i7)) {
                        char c2 = 0;
                        int[] iArr = {i7, c};
                        int c3 = settings2.getNextSet(iArr[1]);
                        int i8 = settings2.size;
                        while (true) {
                            // Each character is read as nine runs starting at c3; a window with no
                            // valid mask ends the decode with NotFoundException.
                            OneDReader.recordPattern(c3, settings2, counters);
                            int computeNarrowPattern2 = computeNarrowPattern(counters);
                            if (computeNarrowPattern2 < 0) {
                                throw NotFoundException.getNotFoundInstance();
                            }
                            int i9 = 0;
                            while (true) {
                                if (i9 < CHARACTER_ENCODINGS.length) {
                                    if (CHARACTER_ENCODINGS[i9] == computeNarrowPattern2) {
                                        c2 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%".charAt(i9);
                                        break;
                                    }
                                    i9++;
                                } else {
                                    if (computeNarrowPattern2 != 148) {
                                        throw NotFoundException.getNotFoundInstance();
                                    }
                                    c2 = '*';
                                    break;
                                }
                            }
                            sb.append(c2);
                            int i10 = c3;
                            for (int i11 : counters) {
                                i10 += i11;
                            }
                            int c4 = settings2.getNextSet(i10);
                            if (c2 != '*') {
                                c3 = c4;
                            } else {
                                // The stop character is dropped from the text, and c3 still points
                                // at its first pixel.
                                sb.setLength(sb.length() - 1);
                                int i12 = 0;
                                for (int length3 : counters) {
                                    i12 += length3;
                                }
                                // Unless the stop pattern ends at the row's end, the gap after it
                                // must be at least half the pattern's width.
                                if (c4 != i8 && ((c4 - c3) - i12) << 1 < i12) {
                                    throw NotFoundException.getNotFoundInstance();
                                }
                                if (this.usingCheckDigit) {
                                    int length4 = sb.length() - 1;
                                    int i13 = 0;
                                    int i14 = 0;
                                    // Sums the alphabet indexes of all characters but the last.
                                    // For "AB" that is 10 + 11 = 21, so the last character must be
                                    // alphabet[21 % 43], which is L.
                                    while (i13 < length4) {
                                        i14 += "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%".indexOf(sb.charAt(i13));
                                        i13++;
                                    }
                                    if (sb.charAt(length4) != "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%".charAt(i14 % 43)) {
                                        throw ChecksumException.getChecksumInstance();
                                    }
                                    sb.setLength(length4);
                                }
                                if (sb.length() == 0) {
                                    throw NotFoundException.getNotFoundInstance();
                                }
                                String sb2 = sb.toString();
                                // The left point is the middle of the start pattern and the right
                                // point the middle of the stop pattern, both on row i.
                                float f = (iArr[1] + iArr[0]) / 2.0f;
                                float f2 = i;
                                BarcodePoint[] points = {new BarcodePoint(f, f2), new BarcodePoint(c3 + (i12 / 2.0f), f2)};
                                BarcodeFormat barcodeFormat = BarcodeFormat.CODE_39;
                                return new DecodeResult(sb2, null, points, barcodeFormat);
                            }
                        }
                    }
                    // No match: drop the oldest bar and space, move the window start past them,
                    // and keep the other seven runs, so the next run is counted at index 7.
                    i7 += counters[0] + counters[1];
                    int i3 = i6 - 1;
                    System.arraycopy(counters, 2, counters, 0, i3);
                    counters[i3] = 0;
                    counters[i6] = 0;
                    i6--;
                } else {
                    i6++;
                }
                counters[i6] = 1;
                z = !z;
            }
            c++;
        }
        // Reaching the end of the row without completing a decode throws NotFoundException.
        throw NotFoundException.getNotFoundInstance();
    }
}
