package unnamed;

/**
 * A speech session's connection context: the dispatcher its messages go through (a Dispatcher) and
 * the session's event that its notices are logged under, when events are on.
 */
public class ConfigContext {
    public Object dispatcher;
    public BaseEvent event;

    public ConfigContext(Object dispatcher) {
        this.dispatcher = dispatcher;
    }
}
