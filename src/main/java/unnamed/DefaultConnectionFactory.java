package unnamed;

/** The connection factory of a client in transport mode 0 or 1: plain blocking sockets. */
public final class DefaultConnectionFactory extends ConnectionFactory {
    public DefaultConnectionFactory(ConnectionClient client) {
        super(client);
    }
}
