package unnamed;

/** Keeps a session's messages (ComponentHolder's primary and secondary stores). */
public interface Storage {
    void store(long sessionId, String message);
}
