package unnamed;

/**
 * The session-event dispatcher under the other speech SDK copy's name: its handlers are the
 * Dispatcher's targets.
 */
public class MessageDispatcher extends Dispatcher {
    public Target[] getHandlers() {
        return getTargets();
    }
}
