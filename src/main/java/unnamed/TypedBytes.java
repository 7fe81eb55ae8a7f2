package unnamed;

/**
 * Pairs an int type tag with a byte array, both in final fields.
 */
public final class TypedBytes {
    public final int type;
    public final byte[] data;

    public TypedBytes(int type, byte[] data) {
        super();
        this.type = type;
        this.data = data;
    }
}
