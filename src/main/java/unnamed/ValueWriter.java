/*
 * Chainable writer of strings and booleans; each call returns a writer and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeString(String str) throws IOException;

    ValueWriter writeBoolean(boolean value) throws IOException;
}
