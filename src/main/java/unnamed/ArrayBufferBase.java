package unnamed;

/**
 * A buffer over a byte array: the bytes between start and end are its content. access is 0
 * (immutable), 1 (read-only) or 2 (read-write).
 */
public abstract class ArrayBufferBase extends PoolItem {
    public static final int IMMUTABLE = 0, READONLY = 1;

    public final int access;
    public int start, end;

    protected ArrayBufferBase(int access, byte[] data) {
        super(data);
        this.access = access;
    }

    @Override
    public void clear() {
        start = end = 0;
    }

    @Override
    public boolean isReadOnly() {
        return access <= READONLY;
    }

    @Override
    public boolean isImmutable() {
        return access == IMMUTABLE;
    }
}
