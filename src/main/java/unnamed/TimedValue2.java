/*
 * Plain mutable holder pairing a name and value with a timestamp.
 */
package unnamed;

public final class TimedValue2 {
    public long timestamp;
    public String name;
    public String value;
}
