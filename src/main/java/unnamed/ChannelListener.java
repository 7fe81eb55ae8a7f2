package unnamed;

/** Told of a Channel2's events. */
public interface ChannelListener {
}
