package unnamed;

/** Crashlytics' core under its R8 name, as CrashMarkerCheck reads it: g is its controller. */
public final class su {
    public final mu g;

    public su(mu g) {
        this.g = g;
    }
}
