package unnamed;

/**
 * Where the other speech SDK copy's session events are posted on commit: its dispatcher (a
 * MessageDispatcher).
 */
public class SessionEventManager {
    public Object dispatcher;

    public SessionEventManager(Object dispatcher) {
        this.dispatcher = dispatcher;
    }
}
