/*
 * Wraps a byte array in a TlvElement whose constructor receives type 4.
 */
package unnamed;

public final class BytesPacket extends TlvElement {
    public final byte[] data;

    public BytesPacket(byte[] data) {
        super((short) 4);
        // The array reference is stored as passed in.
        this.data = data;
    }
}
