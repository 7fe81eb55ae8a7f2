package unnamed;

/** The measurement service under its R8 name, as CrashMarkerCheck kind 2 (its client side, which throws) reads it: a is its host. */
public final class se3 {
    public final Host a;

    public se3(Host a) {
        this.a = a;
    }

    /** The service's host: t is its worker; d requires the worker to have been made and initialized. */
    public static final class Host {
        public final xg3 t;

        public Host(xg3 t) {
            this.t = t;
        }

        public final void d() {
            AppContext.checkInitialized(t);
        }
    }
}
