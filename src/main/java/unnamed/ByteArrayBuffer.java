/*
 * Wraps a heap byte array in a ByteBuffer exposed through getByteBuffer. One constructor allocates
 * a fresh array of the given size. The other adopts an existing non-direct buffer's array and
 * keeps that buffer's position and limit as the start and end window.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteArrayBuffer extends ArrayBufferBase implements ByteBufferHolder {
    public final ByteBuffer byteBuffer;

    /**
     * Constructs a new instance with the given size.
     */
    public ByteArrayBuffer(final int size) {
        super(2, new byte[size]);
        byteBuffer = ByteBuffer.wrap(data);
        ((Buffer) byteBuffer).position(0);
        ((Buffer) byteBuffer).limit(byteBuffer.capacity());
    }

    @Override
    public final ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    public ByteArrayBuffer(final ByteBuffer byteBuffer) {
        super(0, byteBuffer.array());
        if (byteBuffer.isDirect())
            throw new IllegalArgumentException();
        this.byteBuffer = byteBuffer;
        // The caller's position and limit are saved as start and end before the buffer is widened
        // to its full capacity, so the window survives the reset; a buffer at position 4 and limit
        // 10 gives start 4 and end 10.
        this.start = byteBuffer.position();
        this.end = byteBuffer.limit();
        ((Buffer) byteBuffer).position(0);
        ((Buffer) byteBuffer).limit(byteBuffer.capacity());
    }
}
