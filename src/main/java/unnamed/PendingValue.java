/*
 * Mutable holder of a state, a payload and a timestamp, always bound to a non-null ResultCache
 * owner.
 */
package unnamed;

public final class PendingValue {
	public int state;

	public Object payload;

	public long timestamp;

	public final ResultCache owner;

	public PendingValue(ResultCache owner) {
		// rejects a null owner
		owner.getClass();
		this.owner = owner;
	}
}
