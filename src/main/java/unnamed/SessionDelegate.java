package unnamed;

/** Crashlytics' native crash component: the native sessions it records. */
public interface SessionDelegate {
    NativeSession getSession(String sessionId);

    boolean isAvailable();

    boolean hasSession(String sessionId);

    void openSession(String sessionId, long startedAtSeconds, SessionConfig sessionConfig);
}
