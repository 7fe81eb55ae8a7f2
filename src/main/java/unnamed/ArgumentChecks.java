package unnamed;

public final class ArgumentChecks {
    public static void check(Object value, boolean valid, String msg) {
        if (!valid) {
            Preconditions.fail(new IllegalArgumentException(msg));
        }
    }
}
