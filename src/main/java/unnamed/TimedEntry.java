/*
 * Mutable record pairing a string key and value with a long timestamp; all fields are public and
 * start unset.
 */
package unnamed;

public final class TimedEntry {
    public String key;
    public long timestamp;
    public String value;
}
