package unnamed;

import java.net.URI;

/** Holds a URI and the value kept under it (the base of UriRequest, UriKeyedRequest, UriObjectWrapper). */
public abstract class UriKeyedBase {
    public final URI uri;
    public final Object value;

    public UriKeyedBase(URI uri, Object value) {
        this.uri = uri;
        this.value = value;
    }
}
