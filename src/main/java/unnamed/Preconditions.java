/*
 * Each check builds its exception only when the condition fails and hands it to fail, which logs
 * the message through AudioLog before throwing it.
 */
package unnamed;

/**
 * Argument and state checks of the speech SDK; a failed check is logged and thrown.
 */
public final class Preconditions {
    /**
     * The message is the name's string form followed by " must not be null", so any object can
     * name the value.
     */
    public static void checkNotNull(Object value, Object name) {
        if (value == null) {
            fail(new NullPointerException(name + " must not be null"));
        }
    }

    public static void checkArgument(String name, String expected, boolean valid) {
        if (!valid) {
            fail(new IllegalArgumentException(name + " must be " + expected));
        }
    }

    public static void checkState(Object source, boolean valid, String msg) {
        if (!valid) {
            fail(new IllegalStateException(msg));
        }
    }

    public static void fail(RuntimeException e) {
        AudioLog.error(Preconditions.class, e.getMessage());
        throw e;
    }
}
