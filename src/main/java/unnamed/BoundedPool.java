package unnamed;

/**
 * A pool of buffers of two sizes, primary and secondary; any other size is allocated as asked.
 * The types say how each kind is allocated; every kind here is a heap ByteArrayBuffer.
 */
public abstract class BoundedPool {
    public final int primaryType, primarySize, secondaryType, secondarySize, overflowType;

    protected BoundedPool(int primaryType, int primarySize, int secondaryType, int secondarySize, int overflowType) {
        this.primaryType = primaryType;
        this.primarySize = primarySize;
        this.secondaryType = secondaryType;
        this.secondarySize = secondarySize;
        this.overflowType = overflowType;
    }

    public abstract PoolItem takePrimary();

    public abstract PoolItem takeSecondary();

    public abstract PoolItem takeSized(int size);

    public abstract void release(PoolItem item);

    protected final PoolItem newPrimary() {
        return new ByteArrayBuffer(primarySize);
    }

    protected final PoolItem newSecondary() {
        return new ByteArrayBuffer(secondarySize);
    }

    protected final PoolItem newItem(int size) {
        return new ByteArrayBuffer(size);
    }

    public final boolean isPrimary(PoolItem item) {
        return item.capacity() == primarySize;
    }

    public final boolean isSecondary(PoolItem item) {
        return item.capacity() == secondarySize;
    }
}
