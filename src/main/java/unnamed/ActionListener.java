package unnamed;

/**
 * Listener with a single completion notification, added to BaseListener.
 */
public interface ActionListener extends BaseListener {
	void onCompleted();
}
