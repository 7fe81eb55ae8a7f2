package unnamed;

/** A set of buffer settings of a client's connections (ConnectionConfig holds the default and the protocol's). */
public final class ConfigSection {
}
