package unnamed;

/** Owners of a remote key held on the receptor (SessionListener holds it again once the receptor answers). */
public final class SessionHost {
    private SessionHost() {
    }

    /** The button id of the key it holds, 0 when it holds none. */
    public static class SessionOwner {
        public int code;
    }
}
