/*
 * Passes a URI and an arbitrary value straight to UriKeyedBase, adding nothing.
 */
package unnamed;

import java.net.URI;

public final class UriObjectWrapper extends UriKeyedBase {

    public UriObjectWrapper(URI uri, Object value) {
        super(uri, value);
    }
}
