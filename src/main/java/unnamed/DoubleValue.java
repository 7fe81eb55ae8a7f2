/*
 * Wraps a double as a packet of type code 6, converting it to and from eight bytes that hold its
 * raw IEEE 754 bit pattern, least significant byte first.
 */
package unnamed;

public final class DoubleValue extends TypedPacket {
    public final Double value;
    public DoubleValue(final double value) {
        super((short)6);
        this.value = new Double(value);
    }

    public final byte[] toBytes() {
        // Raw bits keep NaN payloads exactly; byte k holds bits 8k to 8k+7, so 1.0 (bits
        // 0x3FF0000000000000) encodes as six zero bytes then 0xF0, 0x3F.
        long i = Double.doubleToRawLongBits(this.value);
        byte[] result = new byte[]{
                (byte) i, (byte) (i >>> 8), (byte) (i >>> 16), (byte) (i >>> 24),
                (byte) (i >>> 32), (byte) (i >>> 40), (byte) (i >>> 48), (byte) (i >>> 56)};
        return this.encode(result);
    }

    public DoubleValue(final byte[] encoded) {
        super((short)6);
        // Reads bytes 0 to 7 in the same order; masking with 0xff keeps negative bytes from
        // sign-extending into the higher bits, and at least eight bytes are needed.
        long i = (long) (encoded[7] & 0xff) << 56 | (long) (encoded[6] & 0xff) << 48
                | (long) (encoded[5] & 0xff) << 40 | (long) (encoded[4] & 0xff) << 32
                | (long) (encoded[3] & 0xff) << 24 | (long) (encoded[2] & 0xff) << 16
                | (long) (encoded[1] & 0xff) << 8 | (long) (encoded[0] & 0xff);
        this.value = new Double(Double.longBitsToDouble(i));
    }
}
