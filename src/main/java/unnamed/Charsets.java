/*
 * Reads the JVM default charset name once, at class load, and flags whether it is Shift-JIS or
 * EUC-JP, compared case-insensitively.
 */
package unnamed;

import java.nio.charset.Charset;

public final class Charsets {
    public static final String defaultCharsetName = Charset.defaultCharset().name();
    public static final boolean isJapaneseCharset = "SJIS".equalsIgnoreCase(defaultCharsetName) || "EUC_JP".equalsIgnoreCase(defaultCharsetName);
}
