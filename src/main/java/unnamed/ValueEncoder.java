package unnamed;

import java.io.IOException;

/**
 * Writes a value of a registered class as a single value into a ValueEncoderContext.
 */
public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
