package unnamed;

/** The measurement service's binder side: the host whose database its queries read. */
public class ServiceBinder {
    public final ComponentHost host;

    public ServiceBinder(ComponentHost host) {
        this.host = host;
    }
}
