package unnamed;

/** The measurement runtime's component check under its R8 name: H fails for a component not made or not initialized. */
public final class mk3 {
    public static void H(Object component) {
        AppContext.checkInitialized(component);
    }
}
