package unnamed;

/** What CrashMarkerCheck kind 1 builds from a c83's d: it keeps that value. */
public final class kq3 {
    public final Object value;

    public kq3(Object value) {
        this.value = value;
    }
}
