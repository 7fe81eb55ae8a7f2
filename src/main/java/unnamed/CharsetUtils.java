/*
 * Converts between byte arrays and strings, using a caller-named encoding or UTF-8. Instead of
 * throwing, both methods return null when the encoding is unsupported.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class CharsetUtils {

    public static final Logger2 LOG = LoggerFactory.getLogger(CharsetUtils.class);

    public static String newString(byte[] bytes, String encoding) {
        try {
            return new String(bytes, encoding);
        } catch (UnsupportedEncodingException e) {
            if (LOG.isEnabled()) {
                "createString() failed using encoding:".concat(encoding);
            }
            return null;
        }
    }

    public static byte[] getUtf8Bytes(String s) {
        try {
            // Every Java platform must support UTF-8, so the null return below is not expected in
            // practice.
            return s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LOG.isEnabled();
            return null;
        }
    }
}
