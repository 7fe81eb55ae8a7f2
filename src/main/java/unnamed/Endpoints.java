package unnamed;

import java.net.URI;

/** The kinds of RemoteEndpoint. */
public final class Endpoints {

    /** A peer reached over a socket, at the given address. */
    public static final class SocketEndpoint implements RemoteEndpoint {
        public final URI address;

        public SocketEndpoint(URI address) {
            this.address = address;
        }
    }
}
