/*
 * Describes a stream request by its remote host. The constructor keeps the request's remote
 * endpoint, and toString renders it as a labelled line.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class RemoteAddressDescriptor extends AbstractDescriptor {
    public final Guard guard = new Guard();
    public final RemoteEndpoint endpoint;

    public RemoteAddressDescriptor(StreamRequest clientSession) {
        // A null request leaves endpoint null, and toString then prints "null".
        this.endpoint = clientSession != null ? clientSession.remoteEndpoint : null;
        if (clientSession == null) {
            new Guard();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("(");
        sb.append(RemoteAddressDescriptor.class.getSimpleName());
        sb.append(") Remote Address: ");
        // The endpoint must be a SocketEndpoint, or this cast throws ClassCastException.
        Endpoints.SocketEndpoint socketEndpoint = (Endpoints.SocketEndpoint) this.endpoint;
        if (socketEndpoint == null) {
            return sb.append("null").toString();
        }
        // The host is appended as given, without resolving it.
        return sb.append(socketEndpoint.address.getHost()).toString();
    }
}
