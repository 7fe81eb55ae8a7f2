package unnamed;

/**
 * A segment in a ByteBuffer2's circular list of PoolItems.
 */
public class BufferSegment extends PoolItem {
    /** Unlinks this segment from its list and returns the one after it, or null when it was the only one. */
    public final BufferSegment next() {
        BufferSegment result = next != this ? (BufferSegment) next : null;
        if (prev != null) prev.next = next;
        if (next != null) next.prev = prev;
        next = null;
        prev = null;
        return result;
    }
}
