package unnamed;

/**
 * The request line of a UPnP stream request: its HTTP method.
 */
public final class RequestConfig {
    public enum Builder {
        GET, POST, NOTIFY, MSEARCH, SUBSCRIBE, UNSUBSCRIBE
    }
}
