/*
 * Base for requests aimed at one network address and port. Each instance owns a Lock created with
 * 0, which getLock returns.
 */
package unnamed;

import java.net.InetAddress;

public abstract class AddressRequest extends BaseRequest {

    public final Lock state = new Lock(0);

    public final InetAddress address;

    public final int port;

    public AddressRequest(BitFlags flags, InetAddress address, int port) {
        super(flags);
        this.address = address;
        this.port = port;
    }

    @Override
    public final Lock getLock() {
        return state;
    }
}
