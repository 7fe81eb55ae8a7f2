/*
 * Holds a mutable timestamp and label; both constructors leave them at their defaults.
 */
package unnamed;

public final class TimedValue {

	public long timestamp;

	public String label;

	public TimedValue() {
		super();
	}

	public TimedValue(int unused) {
	}
}
