package unnamed;

/** Okio's buffered source in the tree's copy: the ChannelReader a response body is read through. */
public abstract class BufferedChannelReader implements ChannelReader {
}
