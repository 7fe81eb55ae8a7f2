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

    public StreamRequest(RequestConfig.Builder method, URL url) throws URISyntaxException {
        this.method = method;
        this.uri = url.toURI();
    }

    @Override
    public String toString() {
        return method + " " + uri;
    }
}
