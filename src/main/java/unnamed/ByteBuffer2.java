package unnamed;

/**
 * Bytes held in a circular list of segments: head is the first, size the count of readable bytes.
 */
public final class ByteBuffer2 {
    public BufferSegment head;
    public long size;
}
