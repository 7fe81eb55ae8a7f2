/*
 * Two static steps: hex text to bytes, then bytes cut at their one-byte length prefixes.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Reads what HmcApiClient.encrypt writes: hex text of [iv length][iv][mac length][mac][cipher text].
 */
public final class CryptoUtils {

    public static byte[] decodeHex(String hex) {
        // Two characters make each byte; an odd trailing character is ignored, and non-hex text
        // makes parseInt throw.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** "iv", "mac" and "cipherText" of the payload. */
    public static HashMap parsePayload(byte[] payload) {
        int ivLength = payload[0] & 0xff;
        int macLength = payload[1 + ivLength] & 0xff;
        // Example: lengths 2 and 1 put the iv at 1–2, the mac length at 3, the mac at 4, and the
        // cipher text from 5.
        int cipherStart = 2 + ivLength + macLength;
        HashMap parts = new HashMap();
        parts.put("iv", Arrays.copyOfRange(payload, 1, 1 + ivLength));
        parts.put("mac", Arrays.copyOfRange(payload, 2 + ivLength, cipherStart));
        parts.put("cipherText", Arrays.copyOfRange(payload, cipherStart, payload.length));
        return parts;
    }
}
