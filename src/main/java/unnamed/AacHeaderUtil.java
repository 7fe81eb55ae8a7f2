/*
 * Writes a fixed seven-byte frame header and parses frame headers from a BitReader into
 * FrameHeader values. parseHeader consumes the fields strictly in stream order, so every read,
 * including those whose values are dropped, is needed to keep the later fields aligned.
 */
package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class AacHeaderUtil {
    public static final int[] bitrateTable;

    /**
     * Puts four constant bytes first, then the low 24 bits of i in big-endian order; i = 70000
     * gives bytes 1, 17, 112.
     */
    public static void writeHeader(int i, ParsableByteArray byteReader) {
        byteReader.reset(7);
        Object obj = byteReader.getData();
        byte[] bytes = (byte[]) obj;
        bytes[0] = (byte) -84;
        bytes[1] = (byte) 64;
        bytes[2] = (byte) -1;
        bytes[3] = (byte) -1;
        bytes[4] = (byte) ((i >> 16) & 255);
        bytes[5] = (byte) ((i >> 8) & 255);
        bytes[6] = (byte) (i & 255);
    }

    public static FrameHeader parseHeader(BitReader bitReader) {
        boolean crcPresent;
        int i;
        int syncWord = bitReader.readBits(16);
        int frameSize = bitReader.readBits(16);
        int i2;
        // An all-ones 16-bit size means a 24-bit size follows, which raises the added length from
        // 4 to 7, and sync word 44097 adds 2 more. Size 1000 gives frameLength 1004, or 1006 with
        // that sync word.
        if (frameSize == 65535) {
            frameSize = bitReader.readBits(24);
            i2 = 7;
        } else {
            i2 = 4;
        }
        if (syncWord == 44097) {
            i2 += 2;
        }
        int i3 = frameSize + i2;
        if (bitReader.readBits(2) == 3) {
            do {
                bitReader.readBits(2);
                crcPresent = bitReader.readBit();
            } while (crcPresent);
        }
        int counter = bitReader.readBits(10);
        crcPresent = bitReader.readBit();
        if (crcPresent && bitReader.readBits(3) > 0) {
            bitReader.skipBits(2);
        }
        if (bitReader.readBit()) {
            i2 = 48000;
        } else {
            i2 = 44100;
        }
        int rateIndex = bitReader.readBits(4);
        int[] table = bitrateTable;
        // Only 44100 with index 13, or 48000 with an index below 14, picks a table entry.
        // readBits(4) can return 14 or 15, which yields 0 and keeps lookups inside the 14-entry
        // table. At 48000 the counter modulo 5 may add one: index 3 with counter 6 gives 1601 + 1
        // = 1602.
        if (i2 == 44100 && rateIndex == 13) {
            i = table[rateIndex];
        } else if (i2 != 48000 || rateIndex >= 14) {
            i = 0;
        } else {
            i = table[rateIndex];
            switch (counter % 5) {
                case 1:
                case 3:
                    if (rateIndex == 3 || rateIndex == 8) {
                        i += 1;
                    }
                    break;
                case 2:
                    if (rateIndex == 8 || rateIndex == 11) {
                        i += 1;
                    }
                    break;
                case 4:
                    if (rateIndex == 3 || rateIndex == 8 || rateIndex == 11) {
                        i += 1;
                    }
                    break;
                default:
                    break;
            }
        }
        return new FrameHeader(i2, i3, i);
    }

    static {
        int[] table = new int[14];
        table[0] = 2002;
        table[1] = 2000;
        table[2] = 1920;
        table[3] = 1601;
        table[4] = 1600;
        table[5] = 1001;
        table[6] = 1000;
        table[7] = 960;
        table[8] = 800;
        table[9] = 800;
        table[10] = 480;
        table[11] = 400;
        table[12] = 400;
        table[13] = 2048;
        bitrateTable = table;
    }

    public static final class FrameHeader {
        public final int sampleCount;
        public final int frameLength;
        public final int sampleRate;

        /**
         * The argument order is sampleRate, frameLength, sampleCount, unlike the field order, and
         * parseHeader passes them in that order.
         */
        public FrameHeader(int sampleRate, int frameLength, int sampleCount) {
            this.sampleRate = sampleRate;
            this.frameLength = frameLength;
            this.sampleCount = sampleCount;
        }
    }
}
