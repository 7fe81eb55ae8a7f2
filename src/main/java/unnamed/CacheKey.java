/*
 * Pairs a URL string with a long expiry value; both fields are public and writable.
 */
package unnamed;

public final class CacheKey {
    public String url;
    public long expiresAt;
}
