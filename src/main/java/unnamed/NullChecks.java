/*
 * Null guards that hand off to Preconditions, reporting the name "value" by default.
 */
package unnamed;

public final class NullChecks {
    public static void checkNotNull(Object value) {
        checkNotNull(value, "value");
    }

    public static void checkNotNull(Object value, String name) {
        Preconditions.checkNotNull(value, name);
    }
}
