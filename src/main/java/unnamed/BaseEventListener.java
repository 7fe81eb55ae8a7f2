package unnamed;

import java.util.EventListener;

/**
 * Marker interface for event listeners.
 */
public interface BaseEventListener extends EventListener {
}
