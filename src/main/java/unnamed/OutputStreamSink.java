/*
 * Copies bytes from a segmented buffer to an output stream one segment at a time, checking the
 * timeout before each chunk and recycling drained segments. write, flush and close all pass any
 * failure out unchanged.
 */
package unnamed;

import java.io.OutputStream;

/** A {@link Sink} backed by an {@link OutputStream}. */
public final class OutputStreamSink implements Sink {
    public final OutputStream out;
    public final Timeout timeout;

    public OutputStreamSink(SocketAsyncTimeout timeout, OutputStream out) {
        this.timeout = timeout;
        this.out = out;
    }

    @Override public final void write(ByteBuffer2 source, long byteCount) {
        try {
            // byteCount is checked against the buffer's size before anything is written.
            RangeChecks.checkOffsetAndCount(source.size, 0, byteCount);
            while (byteCount > 0) {
                timeout.throwIfReached();
                BufferSegment head = source.head;
                // Each pass writes at most the unread part of the head segment. Example: asking
                // for 10 bytes with 4 unread in the head writes those 4, then 6 more from the next
                // segment.
                int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
                out.write(head.data, head.pos, toCopy);

                head.pos += toCopy;
                byteCount -= toCopy;
                source.size -= toCopy;

                if (head.pos == head.limit) {
                    source.head = head.next();
                    ObjectPool2.recycle(head);
                }
            }
        } catch (Throwable e) {
            // The rethrow helper lets a checked IOException leave methods that declare none.
            throw rethrow(e);
        }
    }
    @Override public final void flush() {
        try {
            out.flush();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override public final void close() {
        try {
            out.close();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override public final Timeout timeout() {
        return timeout;
    }

    @Override public final String toString() {
        return "sink(" + out + ")";
    }

    /** Throws {@code thrown} unchanged, whether it is checked or not. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
