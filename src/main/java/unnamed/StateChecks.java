/*
 * Turns msg into text with String.valueOf and passes the state check on.
 */
package unnamed;

public final class StateChecks {
    public static void checkState(Object source, boolean valid, Object msg) {
        Preconditions.checkState(source, valid, String.valueOf(msg));
    }
}
