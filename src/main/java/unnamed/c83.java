package unnamed;

/** An R8-named holder as CrashMarkerCheck kind 1 reads it: d is what its kq3 is built from. */
public final class c83 {
    public final Object d;

    public c83(Object d) {
        this.d = d;
    }
}
