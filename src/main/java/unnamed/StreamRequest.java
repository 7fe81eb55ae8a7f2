package unnamed;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * A UPnP request sent over a stream connection: its method and target URI.
 */
public class StreamRequest {
    public final RequestConfig.Builder method;
    public final URI uri;
    public final Lock headers = new Lock(0);
    /** The peer a received request came from; none for a request this side builds. */
    public RemoteEndpoint remoteEndpoint;

    public StreamRequest(RequestConfig.Builder method, URL url) throws URISyntaxException {
        this.method = method;
        this.uri = url.toURI();
    }

    /** A request of another type made from a received one: same method, target and headers. */
    public StreamRequest(StreamRequest request) {
        this.method = request.method;
        this.uri = request.uri;
        this.headers.putAll(request.headers);
        this.remoteEndpoint = request.remoteEndpoint;
    }

    @Override
    public String toString() {
        return method + " " + uri;
    }
}
