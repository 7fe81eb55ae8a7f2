package unnamed;

/** The peer end of a stream connection that a request came from. */
public interface RemoteEndpoint {
}
