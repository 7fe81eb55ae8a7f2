package unnamed;

public final class FlagStore {
    /** Guards reading the flag overrides. */
    public static final Object lock = new Object();
}
