package unnamed;

/**
 * The buffer settings of a client's connections: how requests and responses are buffered (mode
 * and policy, set by the client on start), with the default and the protocol's buffer sizes.
 */
public final class ConnectionConfig {
    public int requestMode;
    public int requestPolicy;
    public int responseMode;
    public int responsePolicy;
    public final ConfigSection defaultConfig = new ConfigSection();
    public final ConfigSection protocolConfig = new ConfigSection();
}
