/*
 * Mutable pair of a long time and a String value, with no behavior.
 */
package unnamed;

public final class TimedValueRecord {
   public long time;
   public String value;
}
