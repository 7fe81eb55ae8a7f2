package unnamed;

import java.io.IOException;

/**
 * Takes the single value a ValueEncoder writes.
 */
public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
