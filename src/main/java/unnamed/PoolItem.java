package unnamed;

/**
 * A 2048-byte segment that ObjectPool2 hands out and takes back: data[pos..limit) is readable, next and prev
 * link it into a buffer's list, shared ones are never recycled.
 */
public class PoolItem {
    public final byte[] data = new byte[2048];
    public int pos;
    public int limit;
    public boolean shared;
    public PoolItem next;
    public PoolItem prev;
}
