/*
 * Immutable holder that pairs a label and an on/off flag with a long timestamp, which the
 * constructor takes first.
 */
package unnamed;

public final class TimestampedFlag {
   public final String label;
   public final boolean enabled;
   public final long timestamp;

   public TimestampedFlag(long timestamp, String label, boolean enabled) {
      this.label = label;
      this.enabled = enabled;
      this.timestamp = timestamp;
   }
}
