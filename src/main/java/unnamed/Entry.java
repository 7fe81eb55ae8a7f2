package unnamed;

/**
 * A queued message: its target, payload and origin (run by a MessageExecutor).
 */
public final class Entry {
    public final MessageTarget target;
    public final Object payload;
    public final Object origin;

    public Entry(MessageTarget target, Object payload, Object origin) {
        this.target = target;
        this.payload = payload;
        this.origin = origin;
    }
}
