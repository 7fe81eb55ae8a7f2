/*
 * Value type for a scheduled entry's time window, offset, content type, payload, key, position and
 * state; AutoValue generates the concrete class from these accessors.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ScheduleEntry {

	@AutoValue.Builder
	abstract public static class Builder {
	}

	abstract public long endTime();

	abstract public EntryContentType contentType();

	abstract public byte[] payload();

	abstract public String payloadText();

	abstract public EntryKey primaryKey();

	abstract public Integer position();

	abstract public EntryState state();

	abstract public long startTime();

	abstract public long timeOffset();

}
