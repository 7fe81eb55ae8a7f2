package unnamed;

import javax.inject.Provider;

/**
 * Keeps the heartbeat store; its Listener hears when data-collection consent changes.
 */
public final class HeartbeatManager {
    public final Provider heartbeatProvider;

    public HeartbeatManager(Provider heartbeatProvider) {
        this.heartbeatProvider = heartbeatProvider;
    }

    public interface Listener {
        void onChanged(boolean isConsentEnabled);
    }
}
