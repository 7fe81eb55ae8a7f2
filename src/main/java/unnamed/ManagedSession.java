package unnamed;

/** A session that a session-id manager (SessionIdRegistry) registers by its id. */
public interface ManagedSession {
    String getId();
}
