/*
 * AutoValue immutable pair of a long timestamp and an int count.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TimestampedCount {
    public abstract long getTimestamp();
    public abstract int getCount();
}
