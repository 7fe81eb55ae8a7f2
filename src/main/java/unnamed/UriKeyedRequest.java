/*
 * Pairs a URI with a payload by handing both to UriKeyedBase.
 */
package unnamed;

import java.net.URI;

public final class UriKeyedRequest extends UriKeyedBase {

    public UriKeyedRequest(URI uri, Object payload) {
        super(uri, payload);
    }
}
