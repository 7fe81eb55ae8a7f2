/*
 * Exposes a byte array as a byte string whose visible size is boundLength, not the array length.
 * byteAt checks indexes against that bound, while internalByteAt reads the backing array directly.
 */
package unnamed;

public final class BoundedByteString extends LiteralByteString {

    public final int boundLength;

    public BoundedByteString(int boundLength, byte[] bytes) {
        super(bytes);
        Consumer.checkRange(0, boundLength, bytes.length);
        this.boundLength = boundLength;
    }

    @Override
    public final byte byteAt(int index) {
        // A single sign test catches both index < 0 and index >= boundLength
        int boundLength = this.boundLength;
        // Worked case with boundLength 4: index 3 gives 3 | (4 - 4) = 3, which passes; index 4
        // gives 4 | (4 - 5) = -1, which fails; index -1 is negative on its own.
        if ((index | (boundLength - (index + 1))) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(StringUtil.appendNumber(index, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(MapBuilder.join(index, boundLength, "Index > length: ", ", "));
        }
        return bytes[index];
    }

    @Override
    public final byte internalByteAt(int index) {
        return bytes[index];
    }

    @Override
    public final int size() {
        return boundLength;
    }
}
