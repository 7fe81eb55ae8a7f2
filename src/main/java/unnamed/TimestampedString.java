/*
 * Mutable pair of a long timestamp and a String value, with no behavior.
 */
package unnamed;

public final class TimestampedString {
   public long timestamp;
   public String value;
}
