package unnamed;

import javax.inject.Provider;

/**
 * Hands out the heartbeats waiting in its store (HeartbeatPayloadCallable).
 */
public final class HeartbeatHolder {
    public final Provider storeRef;

    public HeartbeatHolder(Provider storeRef) {
        this.storeRef = storeRef;
    }
}
