package unnamed;

/**
 * A block of a ChannelReader's data, looked up by offset; its callers read none of its members.
 */
public interface Block {
}
