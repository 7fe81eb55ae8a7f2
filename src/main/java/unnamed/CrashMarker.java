package unnamed;

/** Crashlytics' crash marker: a file named n in the store o, left while a crash is being handled (CrashMarkerCheck reads it). */
public final class CrashMarker {
    public final String n;
    public final ha0 o;

    public CrashMarker(String n, ha0 o) {
        this.n = n;
        this.o = o;
    }
}
