package unnamed;

/** Gives the buffer settings of a client's connections: the default ones and the protocol's. */
public interface ConfigurationSource {
    ConfigSection getDefaultConfig();

    ConfigSection getProtocolConfig();
}
