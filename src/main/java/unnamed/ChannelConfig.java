package unnamed;

/** A Channel2's configuration. */
public interface ChannelConfig {
}
