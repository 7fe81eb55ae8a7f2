/*
 * Reads bit fields of up to 32 bits from a byte array, starting with the most significant bit. The
 * read position is kept as a byte index plus a bit offset inside that byte, and each call moves it
 * forward.
 */
package unnamed;

public final class BitReader2 {
    public int byteIndex;
    public final byte[] data;
    /**
     * Number of bits already read from data[byteIndex], from 0 to 7. It is set back to 0 when a
     * byte is used up.
     */
    public int bitIndex;

    public BitReader2(byte[] bArr) {
        this.data = bArr;
    }

    /**
     * Unread bits; e.g. a 3-byte array at byteIndex 1 and bitIndex 2 leaves 2*8-2 = 14.
     */
    public final int bitsRemaining() {
        return ((this.data.length - this.byteIndex) * 8) - this.bitIndex;
    }

    /**
     * Throws IllegalArgumentException when n is outside 1..32 or larger than the unread bits.
     * Otherwise it reads the rest of a partly read byte, then whole bytes, then the high bits of
     * the next byte.
     */
    public final int readBits(int n) {
        if (n <= 0 || n > 32 || n > this.bitsRemaining()) {
            throw new IllegalArgumentException(String.valueOf(n));
        }
        int bitOffset = this.bitIndex;
        int result = 0;
        byte[] byArray = this.data;
        if (bitOffset > 0) {
            // finish the partially consumed byte first
            int free = 8 - bitOffset;
            int count = n < free ? n : free;
            int shift = free - count;
            // Selects the count bits just below the bits already read; e.g. bitOffset 3 and n 2
            // give free 5, shift 3, mask (255>>6)<<3 = 0b00011000.
            int mask = 255 >> 8 - count << shift;
            int index = this.byteIndex;
            result = (mask & byArray[index]) >> shift;
            n -= count;
            if ((this.bitIndex = bitOffset + count) == 8) {
                this.bitIndex = 0;
                index++;
                this.byteIndex = index;
            }
        }
        if (n > 0) {
            while (n >= 8) {
                result = result << 8 | byArray[this.byteIndex] & 0xFF;
                this.byteIndex = this.byteIndex + 1;
                n -= 8;
            }
            if (n > 0) {
                int shift = 8 - n;
                // Takes the top n bits of the next byte and leaves bitIndex at n, so the next call
                // begins inside that byte.
                result = result << n | (byArray[this.byteIndex] & 255 >> shift << shift) >> shift;
                this.bitIndex += n;
            }
        }
        return result;
    }
}
