package unnamed;

/** The lock object a descriptor (RemoteAddressDescriptor) holds. */
public final class Guard {
}
