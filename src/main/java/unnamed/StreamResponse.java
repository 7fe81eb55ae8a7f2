package unnamed;

/**
 * A UPnP message answered over a stream connection (what a StreamSource returns).
 */
public class StreamResponse {
}
