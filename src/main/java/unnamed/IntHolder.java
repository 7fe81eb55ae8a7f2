/*
 * A mutable holder for one int in a public field.
 */
package unnamed;

public final class IntHolder {
    public int i;

    public IntHolder() {
    }
}
