package unnamed;

/** A byte string over a whole array, which it doesn't copy. */
public class LiteralByteString extends AbstractProtoNode {
    public final byte[] bytes;

    public LiteralByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int index) {
        return bytes[index];
    }

    /** Reads without a range check. */
    public byte internalByteAt(int index) {
        return bytes[index];
    }

    @Override
    public int size() {
        return bytes.length;
    }
}
