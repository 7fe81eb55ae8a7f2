package unnamed;

/**
 * What a queued message is handed to: its payload and where it came from.
 */
public interface MessageTarget {
    void execute(Object payload, Object origin);
}
