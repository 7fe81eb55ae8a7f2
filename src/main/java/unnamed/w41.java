package unnamed;

/**
 * A service's unique service name: its device's UDN and the service type, "uuid:<id>::<type>".
 */
public final class w41 {
    public final Uuid udn;
    public final ServiceType serviceType;

    public w41(Uuid udn, ServiceType serviceType) {
        this.udn = udn;
        this.serviceType = serviceType;
    }

    @Override
    public String toString() {
        return udn + "::" + serviceType;
    }
}
