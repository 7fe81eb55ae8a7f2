/*
 * Plain mutable holder pairing a string key and value with a long expiry value.
 */
package unnamed;

public final class CacheEntry {
    public String key;
    public String value;
    public long expiresAt;
}
