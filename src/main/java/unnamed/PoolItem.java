package unnamed;

/**
 * A pooled byte array. ObjectPool2 hands out 2048-byte segments: data[pos..limit) is readable, next
 * and prev link it into a buffer's list, shared ones are never recycled. BoundedPool's buffers
 * (ArrayBufferBase) extend it with their own bounds and access.
 */
public class PoolItem {
    public final byte[] data;
    public int pos;
    public int limit;
    public boolean shared;
    public PoolItem next;
    public PoolItem prev;

    public PoolItem() {
        this(new byte[2048]);
    }

    protected PoolItem(byte[] data) {
        this.data = data;
    }

    public int capacity() {
        return data.length;
    }

    public void clear() {
        pos = limit = 0;
    }

    public boolean isReadOnly() {
        return shared;
    }

    public boolean isImmutable() {
        return shared;
    }
}
