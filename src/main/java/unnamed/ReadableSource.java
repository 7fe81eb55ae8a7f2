/*
 * A Closeable byte source that reads into a ByteBuffer2 sink and exposes a timeout.
 */
package unnamed;

import java.io.Closeable;

public interface ReadableSource extends Closeable {
    long read(ByteBuffer2 sink, long byteCount);

    Timeout timeout();
}
