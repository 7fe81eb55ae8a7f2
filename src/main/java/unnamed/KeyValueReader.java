/*
 * Read-only lookup of values by string key: it enumerates the keys and returns each value as a
 * string, text, number, boolean, bytes or structured object.
 */
package unnamed;

import java.util.Enumeration;

public interface KeyValueReader
{
    Enumeration keys();

    String getString(final String key);

    double getDouble(final String key);

    String getText(final String key);

    boolean getBoolean(final String key);

    EventRecord getBlob(final String key);

    byte[] getBytes(final String key);

    short getShort(final String key);

    PdxStructWriter getValue(final String key);

    int getInt(final String key);
}
