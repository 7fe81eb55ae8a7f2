package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Receives bytes: write moves byteCount bytes out of the source buffer.
 */
public interface Sink extends Closeable, Flushable {
    void write(ByteBuffer2 source, long byteCount) throws IOException;

    @Override
    void flush() throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
