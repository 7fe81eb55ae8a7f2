package unnamed;

/**
 * A buffer-backed PDX dictionary that values are written into under their keys (a tagged value's
 * handler; PdxMessage's base).
 */
public abstract class PdxBufferWriter implements PdxBufferReader {
    public abstract void writeBytes(byte[] value, String key);

    public abstract void writeDouble(String key, double value);

    public abstract void writeBoolean(String key, boolean value);

    public abstract void writeInt(int value, String key);

    public abstract void writeUtf8String(String key, String value);

    public abstract void writeAsciiString(String key, String value);

    public abstract void writeSequence(String key, PdxBufferSequenceBase value);

    public abstract void writeStruct(String key, PdxBufferReader value);
}
