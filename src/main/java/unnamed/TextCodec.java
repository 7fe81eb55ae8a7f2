package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Keeps a text encoded with a device key (such as ANDROID_ID) as TextHelper encrypts the stored
 * account number: the key's bytes, cut or padded with zeros to 16, are the AES key.
 */
public final class TextCodec {

    static byte[] key(String key) {
        return Arrays.copyOf((key != null ? key : "").getBytes(StandardCharsets.UTF_8), 16);
    }

    public static String encode(String key, String text) throws Exception {
        return TextHelper.encrypt(key(key), text);
    }

    public static String decode(String key, String encoded) throws Exception {
        return TextHelper.decrypt(key(key), encoded);
    }

    /** The text's UTF-8 bytes (the speech SDK's event builder sizes its fields with them). */
    public static byte[] toBytes(String text) {
        return CharsetUtils.getUtf8Bytes(text);
    }
}
