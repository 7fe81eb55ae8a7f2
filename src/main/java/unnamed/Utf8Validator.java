package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

/** UTF-8 checks of the protobuf copy's text lists. */
public final class Utf8Validator {
    private Utf8Validator() {
    }

    /** True when bytes[from..to) is well-formed UTF-8. */
    public static boolean isValidUtf8Slice(int from, byte[] bytes, int to) {
        try {
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes, from, to - from));
            return true;
        } catch (CharacterCodingException e) {
            return false;
        }
    }
}
