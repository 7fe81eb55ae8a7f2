/*
 * A single check that throws before an out-of-range read or write can happen.
 */
package unnamed;

/**
 * Bounds checks for reads and writes.
 */
public final class RangeChecks {
    private RangeChecks() {
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // ORing the two values is negative when either one is, and size - offset < byteCount
        // avoids the overflow of offset + byteCount; size 10, offset 8, count 3 throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }
}
