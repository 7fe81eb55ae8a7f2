package unnamed;

import java.io.Serializable;

/**
 * A mutable data type that stores a value.
 */
public final class ValueBox implements Serializable {
	public Object value;

	@Override
	public final String toString() {
		// A null value prints as "null" instead of throwing.
		return String.valueOf(this.value);
	}
}
