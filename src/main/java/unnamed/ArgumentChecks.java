/*
 * Argument checks for the speech code; null checks pass straight to Preconditions.
 */
package unnamed;

public final class ArgumentChecks {
    /**
     * The value itself is not inspected; only the valid flag decides whether an
     * IllegalArgumentException with msg is raised.
     */
    public static void checkArgument(Object value, boolean valid, String msg) {
        if (!valid) {
            Preconditions.fail(new IllegalArgumentException(msg));
        }
    }

    public static void checkNotNull(Object value, String name) {
        Preconditions.checkNotNull(value, name);
    }

    /** The speech copies' name for checkNotNull. */
    public static void notNull(Object value, String name) {
        checkNotNull(value, name);
    }
}
