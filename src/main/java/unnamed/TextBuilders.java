package unnamed;

/**
 * Ends a toString that the caller began in a builder.
 */
public final class TextBuilders {
    private TextBuilders() {
    }

    public static String finish(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
