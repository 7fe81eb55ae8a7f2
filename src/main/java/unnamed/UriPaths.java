/*
 * Static pass-throughs to Jetty's URIUtil that percent-encode and decode URI paths; the class
 * cannot be instantiated.
 */
package unnamed;

import org.eclipse.jetty.util.URIUtil;

/**
 * Percent-encoding of URI paths (Jetty's URIUtil).
 */
public final class UriPaths {
    private UriPaths() {
    }

    public static String encodePath(String path) {
        return URIUtil.encodePath(path);
    }

    public static String decodePath(String path) {
        return URIUtil.decodePath(path);
    }
}
