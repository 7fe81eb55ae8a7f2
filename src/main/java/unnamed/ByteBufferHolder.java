package unnamed;

import java.nio.ByteBuffer;

/** A buffer that can also be read through a ByteBuffer (ByteArrayBuffer). */
public interface ByteBufferHolder {
    ByteBuffer getByteBuffer();
}
