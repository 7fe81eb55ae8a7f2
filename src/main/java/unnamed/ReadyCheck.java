package unnamed;

/**
 * Reports whether something is ready.
 */
public interface ReadyCheck {
	/**
	 * Returns true when ready; the result may change between calls.
	 */
	boolean isReady();
}
