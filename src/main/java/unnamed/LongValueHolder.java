/*
 * Mutable holder for one long, named timestamp, with no behaviour of its own.
 */
package unnamed;

public final class LongValueHolder {
    public long timestamp;
}
