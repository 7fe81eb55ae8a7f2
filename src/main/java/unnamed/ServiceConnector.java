package unnamed;

/**
 * Binds the measurement service for an EventDispatcher: connecting is set while the bind is pending,
 * and the bound service is handed to the dispatcher (DispatchTask2, kinds above 5).
 */
public final class ServiceConnector {
    public final EventDispatcher dispatcher;
    public boolean connecting;

    public ServiceConnector(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
