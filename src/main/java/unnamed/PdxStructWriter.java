package unnamed;

/**
 * A PDX dictionary (tag 224) that values are written into under their keys, and read back.
 */
public interface PdxStructWriter extends KeyValueReader {
    void writeBytes(byte[] value, String key);

    void writeDouble(String key, double value);

    void writeBoolean(String key, boolean value);

    void writeInt(int value, String key);

    void writeUtf8String(String key, String value);

    void writeAsciiString(String key, String value);

    void writeSequence(String key, PdxSequenceBase value);

    void writeStruct(String key, KeyValueReader value);
}
