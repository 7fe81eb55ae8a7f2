/*
 * Declares a positioned reader: seeking or setting a position, reading primitives, strings and
 * bytes, and obtaining headers, blocks or streams.
 */
package unnamed;

import java.io.InputStream;

public interface ChannelReader extends ReadableSource {

    void seek(long position);

    short readShort();

    int readInt();

    ByteBuffer2 getHeader();

    String readString();

    byte[] readBytes();

    void setPosition(long position);

    boolean hasRemaining();

    long readLong();

    InputStream openInputStream();

    byte readByte();

    Block getBlock(long offset);
}
