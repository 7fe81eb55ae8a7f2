/*
 * Carries a set of flags, an IP address and a port by passing all three unchanged to
 * AddressRequest.
 */
package unnamed;

import java.net.InetAddress;

public final class InetConnection extends AddressRequest {
    public InetConnection(BitFlags bitFlags, InetAddress inetAddress, int port) {
        super(bitFlags, inetAddress, port);
    }
}
