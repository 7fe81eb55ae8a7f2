package unnamed;

/** Crashlytics' files of a native session. */
public interface NativeSession {
}
