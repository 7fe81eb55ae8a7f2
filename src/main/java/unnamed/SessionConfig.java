package unnamed;

/** Crashlytics' static data of a session that a native session opens with. */
public final class SessionConfig {
}
