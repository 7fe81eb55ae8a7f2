package unnamed;

import android.opengl.Matrix;

import com.google.zxing.FormatException;

/**
 * Reads the format and version bits of a square bit matrix.
 * The no-argument constructor instead holds two 4x4 float matrices and a queue.
 */
public final class BitMatrixParser {

    /**
     * Holds a BitMatrix from the first constructor and a float[16] from the second. The reading
     * methods cast the fields, so use them only on instances built from a BitMatrix.
     */
    public final Cloneable bitMatrix;
    public boolean mirror;
    public Object cachedVersion;
    public Object cachedFormatInfo;

    /**
     * Sets the BitMatrix to read.
     *
     * @param bitMatrix the matrix; its dimension must be at least 21 and one more than a multiple of 4.
     */
    public BitMatrixParser(BitMatrix bitMatrix) {
        try {
            int dimension = bitMatrix.dimension;
            // Dimension must be at least 21 with its low two bits equal to 1: 21, 25 and 29 pass,
            // 23 and 24 fail.
            if (dimension < 21 || (dimension & 0x03) != 1) {
                throw FormatException.getFormatInstance();
            }
            this.bitMatrix = bitMatrix;
        } catch (final Throwable throwable) {
            // rethrow lets the checked FormatException escape without a throws clause.
            throw rethrow(throwable);
        }
    }

    public BitMatrixParser() {
        bitMatrix = new float[16];
        cachedVersion = new float[16];
        cachedFormatInfo = new TimedQueue();
    }

    /**
     * Sets {@code rm} to a rotation about the Y axis built from elements 8 and 10 of {@code araot}.
     *
     * @param rm    the matrix to write.
     * @param araot the matrix to read.
     */
    public static void setRotation(float[] rm, float[] araot) {
        // Starts from identity so every element not set below is 0 or 1.
        Matrix.setIdentityM(rm, 0);
        float x = araot[10];
        float z = araot[8];
        // Normalises by the length of (araot[10], araot[8]). For example, 3 and 4 give xz = 5, so
        // rm[0] = rm[10] = 0.6, rm[2] = 0.8 and rm[8] = -0.8. Both zero divides by zero and gives
        // NaN.
        float xz = (float) Math.sqrt(x * x + z * z);
        rm[0] = araot[10] / xz;
        rm[2] = araot[8] / xz;
        rm[8] = -araot[8] / xz;
        rm[10] = araot[10] / xz;
    }

    /**
     * Shifts the bit at (i, j), or at (j, i) when mirrored, into {@code bits}.
     *
     * @param i     the first Integer.
     * @param j     the second Integer.
     * @param bits  the bits read so far.
     */
    public int accumulateBit(int i, int j, int bits) {
        boolean bit = mirror ? ((BitMatrix) bitMatrix).get(j, i) : ((BitMatrix) bitMatrix).get(i, j);
        // Appends the new bit at the low end, so the first bit read becomes the most significant.
        // For example, 0b10 plus a set bit gives 0b101.
        return bits << 1 | (bit ? 1 : 0);
    }

    public FormatInfo readFormatInformation() {
        try {
            // Only a non-null result counts as cached.
            if (this.cachedFormatInfo != null) {
                return (FormatInfo) this.cachedFormatInfo;
            }
            // Read the first copy of the format bits
            int formatInfoBitsForOneValue = 0;
            // This copy takes 6 + 3 + 6 = 15 bits.
            for (int i = 0; i < 6; i++) {
                formatInfoBitsForOneValue = accumulateBit(i, 8, formatInfoBitsForOneValue);
            }
            // .. skipping index 6 ...
            formatInfoBitsForOneValue = this.accumulateBit(8, 7, this.accumulateBit(8, 8, this.accumulateBit(7, 8, formatInfoBitsForOneValue)));
            // Read the rest
            for (int j = 5; j >= 0; j--) {
                formatInfoBitsForOneValue = this.accumulateBit(8, j, formatInfoBitsForOneValue);
            }
            int height = ((BitMatrix) this.bitMatrix).dimension;
            int formatInfoBitsForTheOtherValue = 0;
            // For dimension 21 the second copy reads (8, 20) down to (8, 14), then (13, 8) up to
            // (20, 8): 7 + 8 = 15 bits.
            int topRightColumn = height - 7;
            // Read the second copy of the format bits
            for (int end = height - 1; end >= topRightColumn; end--) {
                formatInfoBitsForTheOtherValue = this.accumulateBit(8, end, formatInfoBitsForTheOtherValue);
            }
            for (int end = height - 8; end < height; end++) {
                formatInfoBitsForTheOtherValue = this.accumulateBit(end, 8, formatInfoBitsForTheOtherValue);
            }
            // Decode as read, or else with the bits of 0x5412 flipped
            FormatInfo result = FormatInfo.decode(formatInfoBitsForOneValue, formatInfoBitsForTheOtherValue);
            if (result == null) {
                result = FormatInfo.decode(formatInfoBitsForOneValue ^ 0x5412, formatInfoBitsForTheOtherValue ^ 0x5412);
            }
            // Stored even when null, so a failed read is retried on the next call instead of being
            // cached.
            this.cachedFormatInfo = result;
            if (result == null) {
                throw FormatException.getFormatInstance();
            }
            return result;
        } catch (final Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public Version readVersion() {
        try {
            if (this.cachedVersion != null) {
                return (Version) this.cachedVersion;
            }
            int dimension = ((BitMatrix) this.bitMatrix).dimension;
            // For example, 21 gives 1 and 45 gives 7.
            int versionValue = (dimension - 17) / 4;
            // Versions 1 to 6 come from the dimension alone, without reading bits, and are not
            // cached.
            if (versionValue <= 6) {

                return Version.forNumber(versionValue);
            }
            // Read the first copy of the version bits
            int versionIssuesBitsBottomLeft = 0;
            // The loops cover 6 positions by 3 positions (dimension - 9 down to dimension - 11),
            // which is 18 bits.
            int bottomLeftColumn = dimension - 11;
            for (int x = 5; x >= 0; x--) {
                for (int y = dimension - 9; y >= bottomLeftColumn; y--) {
                    versionIssuesBitsBottomLeft = this.accumulateBit(y, x, versionIssuesBitsBottomLeft);
                }
            }
            // Try to parse the contents of those bits
            Version theParsedVersion = Version.decode(versionIssuesBitsBottomLeft);
            // A decoded version counts only if it matches the dimension; version 7 needs dimension
            // 45.
            if (theParsedVersion != null && theParsedVersion.number * 4 + 17 == dimension) {
                this.cachedVersion = theParsedVersion;
                return theParsedVersion;
            } else {
                // Read the second copy of the version bits
                int versionIssuesBitsTopRight = 0;
                for (int x = 5; x >= 0; x--) {
                    for (int y = dimension - 9; y >= bottomLeftColumn; y--) {
                        // The second copy swaps the coordinates of the first.
                        versionIssuesBitsTopRight = this.accumulateBit(x, y, versionIssuesBitsTopRight);
                    }
                }
                // Try to parse the contents of those bits
                theParsedVersion = Version.decode(versionIssuesBitsTopRight);
                if (theParsedVersion != null && theParsedVersion.number * 4 + 17 == dimension) {
                    this.cachedVersion = theParsedVersion;
                    return theParsedVersion;
                }
            }
            // Both copies failed to decode or to match the dimension; nothing is cached.
            throw FormatException.getFormatInstance();
        } catch (final Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Flips every bit selected by the data mask of the cached format information;
     * does nothing when no format information has been read.
     */
    public void unmask() {
        if (cachedFormatInfo == null) {
            return;  // no format information read yet
        }
        // The mask value is chosen by the cached format's dataMask from HashUtil.masks(8).
        int mask = HashUtil.masks(8)[((FormatInfo) cachedFormatInfo).dataMask];
        int length = ((BitMatrix) bitMatrix).dimension;
        for (int i = 0; i < length; i++) {
            for (int j = 0; j < length; j++) {
                // isMasked takes (i, j) but flip takes (j, i). Each flip undoes itself, so calling
                // unmask twice restores the matrix.
                if (StringUtil.isMasked(mask, i, j)) {
                    ((BitMatrix) bitMatrix).flip(j, i);
                }
            }
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
