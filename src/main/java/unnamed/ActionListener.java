package unnamed;

/**
 * Listener with a single completion notification.
 */
public interface ActionListener extends java.util.EventListener {
	void onCompleted();
}
