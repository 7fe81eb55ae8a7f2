package unnamed;

/**
 * A row of bits that the ZXing copies decode (ZXing's BitArray role): its length, the bits set
 * (true for a dark pixel), the next set bit, whether a range is all clear, and reversal.
 */
public final class Settings2 {
    public final int size;
    public final boolean[] bits;

    public Settings2(int size) {
        this.size = size;
        this.bits = new boolean[size];
    }

    public boolean get(int i) {
        return bits[i];
    }

    public void set(int i) {
        bits[i] = true;
    }

    public void clear() {
        java.util.Arrays.fill(bits, false);
    }

    /** The index of the first set bit from the given one on, or size if none. */
    public int getNextSet(int from) {
        int i = from;
        while (i < size && !bits[i]) {
            i++;
        }
        return i;
    }

    /** The index of the first clear bit from the given one on, or size if none. */
    public int getNextUnset(int from) {
        int i = from;
        while (i < size && bits[i]) {
            i++;
        }
        return i;
    }

    /** Whether every bit from start (inclusive) to end (exclusive) is clear. */
    public boolean isRange(int start, int end) {
        for (int i = start; i < end; i++) {
            if (bits[i]) {
                return false;
            }
        }
        return true;
    }

    public void reverse() {
        for (int i = 0, j = size - 1; i < j; i++, j--) {
            boolean b = bits[i];
            bits[i] = bits[j];
            bits[j] = b;
        }
    }
}
