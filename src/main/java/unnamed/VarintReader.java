/*
 * Reads variable-length integers whose byte count is marked by the highest set bit of the first
 * byte, and decodes them big-endian. readVarint keeps its state between calls, so a call that
 * fails after reading the first byte resumes with the remaining bytes.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public final class VarintReader {
    /**
     * masks[i] marks a length of i + 1 bytes, so 0x80 means 1 byte and 0x01 means 8.
     */
    public static final long[] masks;
    public final byte[] buffer;
    public int state;
    public int varintLength;

    static {
        long[] maskValues = new long[8];
        maskValues[0] = 128;
        maskValues[1] = 64;
        maskValues[2] = 32;
        maskValues[3] = 16;
        maskValues[4] = 8;
        maskValues[5] = 4;
        maskValues[6] = 2;
        maskValues[7] = 1;
        masks = maskValues;
    }

    public VarintReader() {
        this.buffer = new byte[8];
    }

    /**
     * Example: bytes 0x40 0x02 with length 2 give 0x4002 = 16386, or 2 when removeMask clears the
     * 0x40 marker bit.
     */
    public static long decodeVarint(byte[] bytes, int length, boolean removeMask) {
        long value = ((long) bytes[0]) & 255;
        if (removeMask) {
            value &= masks[length - 1] ^ -1;
        }
        int index = 1;
        while (index < length) {
            value = (value << 8) | (((long) bytes[index]) & 255);
            index++;
        }
        return value;
    }

    /**
     * Scans from the top bit: 0x25 first matches 32 at index 2 and gives 3, while a zero byte
     * matches nothing and gives -1.
     */
    public static int lengthFromMask(int firstByte) {
        int length = masks.length;
        for (int index = 0; index < length; index++) {
            if ((masks[index] & firstByte) != 0) {
                return index + 1;
            }
        }
        return -1;
    }

    public final long readVarint(ExtractorInput extractorInput, boolean unsigned, boolean isLastBitIgnored, int maxIterations) throws IOException, InterruptedException {
        if (this.state == 0) {
            // The last argument is readFully's end-of-input flag, so -1 means the input ended
            // before a first byte.
            if (!extractorInput.readFully(this.buffer, 0, 1, unsigned)) {
                return -1L;
            }
            this.varintLength = lengthFromMask(this.buffer[0] & 255);
            if (this.varintLength == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.state = 1;
        }
        // Too long: returns -2 with only the first byte consumed and the state reset.
        if (this.varintLength > maxIterations) {
            this.state = 0;
            return -2;
        }
        if (this.varintLength != 1) {
            extractorInput.readFully(this.buffer, 1, this.varintLength - 1, false);
        }
        this.state = 0;
        return decodeVarint(this.buffer, this.varintLength, isLastBitIgnored);
    }
}
