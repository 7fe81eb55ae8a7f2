package unnamed;

/** The UPnP service a DeviceRegistry belongs to: its protocols make the notifications it sends. */
public final class ServiceContext {

    /** The running UPnP service. */
    public interface Service {
        ProtocolFactory getProtocolFactory();
    }

    public final Service service;

    public ServiceContext(Service service) {
        this.service = service;
    }
}
