/*
 * Builds, once per class load, a table that turns each PDF417 symbol pattern into eight run
 * lengths of equal bits, each divided by 17.
 */
package unnamed;

import com.google.zxing.pdf417.PDF417Common;

public final class BitWeightTable {
    public static final float[][] weights;

    static {
        weights = new float[2787][8];
        for (int row = 0; row < 2787; row++) {
            int bits = PDF417Common.SYMBOL_TABLE[row];
            int currentBit = bits & 1;
            // Each of the 8 slots holds the length of a run of equal bits, scaled by 1/17
            for (int slot = 0; slot < 8; slot++) {
                float runLength = 0.0F;
                int bit;
                while (true) {
                    bit = bits & 1;
                    if (bit != currentBit) {
                        break;
                    }
                    runLength += 1.0F;
                    bits >>= 1;
                }
                // Runs are read from the lowest bit upward, but the first run found goes in slot
                // 7, so each row is stored from the highest run to the lowest. For example, a run
                // of 3 bits stores 3/17, about 0.176.
                weights[row][7 - slot] = runLength / 17.0F;
                currentBit = bit;
            }
        }
    }
}
