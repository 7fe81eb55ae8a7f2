package unnamed;

import java.util.Enumeration;

/**
 * Typed lookups by key in a buffer-backed PDX dictionary; keys lists the keys that can be read.
 */
public interface PdxBufferReader {
    Enumeration keys();

    short getShort(String key);

    byte[] getBytes(String key);

    double getDouble(String key);

    boolean getBoolean(String key);

    int getInt(String key);

    String getText(String key);

    String getString(String key);

    PdxBufferSequenceBase getBlob(String key);

    PdxBufferReader getValue(String key);
}
