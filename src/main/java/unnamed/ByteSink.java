/*
 * Chainable byte writer: every write method returns a ByteSink, getOutput exposes the ByteBuffer2,
 * and transferFrom returns a long after reading from a ReadableSource.
 */
package unnamed;

public interface ByteSink extends Sink {

    ByteSink emitBuffered();

    ByteSink writeInt(int value);

    ByteSink writeByte(int value);

    ByteBuffer2 getOutput();

    ByteSink writeText(String str);

    ByteSink writeShort(int value);

    ByteSink writeLong(long value);

    ByteSink writeBytes(byte[] bytes);

    long transferFrom(ReadableSource source);
}
