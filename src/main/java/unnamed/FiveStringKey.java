/*
 * Value key built from five strings, any of which may be null. equals and hashCode both treat a
 * null in the same slot as matching, so equal keys always produce equal hashes and the key works
 * in hash-based collections.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

public final class FiveStringKey {

    public final String scheme;
    public final String host;
    public final String path;
    public final String query;
    public final String fragment;

    public FiveStringKey(
            String scheme,
            String host,
            String path,
            String query,
            String fragment) {
        this.scheme = scheme;
        this.host = host;
        this.path = path;
        this.query = query;
        this.fragment = fragment;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Uses a getClass() comparison rather than instanceof; since the class is final, this only
        // rules out other types and null.
        if (other == null
                || getClass() != other.getClass()) {
            return false;
        }

        FiveStringKey cachedSearchPageKey = ((FiveStringKey) other);

        return Util.areEqual(this.scheme, cachedSearchPageKey.scheme)
                && Util.areEqual(this.host, cachedSearchPageKey.host)
                && Util.areEqual(this.path, cachedSearchPageKey.path)
                && Util.areEqual(this.query, cachedSearchPageKey.query)
                && Util.areEqual(this.fragment, cachedSearchPageKey.fragment);
    }

    @Override
    public final int hashCode() {
        // Starts at 17 and folds in each field with factor 31, a null adding 0. With all five
        // fields null the result is 17 * 31^5 = 486695567, which fits in an int; non-null fields
        // can overflow, which wraps without error.
        int result = 17;
        result = 31 * result + (scheme != null ? scheme.hashCode() : 0);
        result = 31 * result + (host != null ? host.hashCode() : 0);
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (query != null ? query.hashCode() : 0);
        result = 31 * result + (fragment != null ? fragment.hashCode() : 0);
        return result;
    }
}
