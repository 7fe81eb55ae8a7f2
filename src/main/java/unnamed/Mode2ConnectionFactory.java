package unnamed;

/** The connection factory of a client in transport mode 2 (the default). */
public final class Mode2ConnectionFactory extends ConnectionFactory {
    public Mode2ConnectionFactory(ConnectionClient client) {
        super(client);
    }
}
