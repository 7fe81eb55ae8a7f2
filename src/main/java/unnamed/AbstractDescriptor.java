package unnamed;

/** What a descriptor of a UPnP exchange (RemoteAddressDescriptor) builds on. */
public abstract class AbstractDescriptor {
}
