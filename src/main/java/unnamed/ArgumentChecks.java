package unnamed;

public final class ArgumentChecks {
    public static void checkArgument(Object value, boolean valid, String msg) {
        if (!valid) {
            Preconditions.fail(new IllegalArgumentException(msg));
        }
    }

    public static void checkNotNull(Object value, String name) {
        Preconditions.checkNotNull(value, name);
    }
}
