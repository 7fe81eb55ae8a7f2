/*
 * Message with typed accessors for an error's prompt, name and cause, falling back to an empty
 * string or zero.
 */
package unnamed;

public final class ErrorInfo extends PdxMessage implements ErrorDetails {
    public static final Logger2 LOGGER = LoggerFactory.getLogger(ErrorInfo.class);

    public ErrorInfo(short s, byte[] bArr) {
        super(s, bArr);
    }

    @Override
    public final String getPrompt() {
        // Lookup exceptions are swallowed and a null result also becomes the empty string, unlike
        // getName, which lets lookup exceptions propagate.
        String str = "";
        try {
            str = getString("prompt");
        } catch (Exception unused) {
        }
        if (str != null) {
            return str;
        }
        return "";
    }

    @Override
    public final String getName() {
        String str = getString("name");
        if (str != null) {
            return str;
        }
        return "";
    }

    @Override
    public final int getCause() {
        int i = 0;

        try {
            // Any failure to read the cause yields 0.
            return getInt("cause");
        } catch (Exception unused) {
            return i;
        }
    }
}
