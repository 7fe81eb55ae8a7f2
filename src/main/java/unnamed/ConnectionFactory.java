package unnamed;

/** Opens a client's connections; a bean of the client, made on each start for its transport mode. */
public abstract class ConnectionFactory extends Container {
    public final ConnectionClient client;

    public ConnectionFactory(ConnectionClient client) {
        this.client = client;
    }
}
