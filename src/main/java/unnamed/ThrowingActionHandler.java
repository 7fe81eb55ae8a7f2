/*
 * Shared ActionHandler whose handle never returns normally: throw null raises a
 * NullPointerException.
 */
package unnamed;

public final class ThrowingActionHandler implements ActionHandler {
    public static final ThrowingActionHandler INSTANCE = new ThrowingActionHandler();

    @Override
    public final void handle(ActionEvent event) {
        throw null;
    }
}
