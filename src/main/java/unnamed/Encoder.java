package unnamed;

import java.io.IOException;

/**
 * Writes a value into a context (an ObjectEncoderContext for the object encoders).
 */
public interface Encoder {
    void encode(Object value, Object context) throws IOException;
}
