/*
 * Flushes a pending key map to the store. It clears the pending-write marker, then takes the map
 * under the holder's lock only if the map is marked. It clears that mark and writes the keys once
 * the lock is released.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.Callable;

public final class CacheSyncCall implements Callable {
    public final KeyValueMetadata.KeysHolder state;

    public CacheSyncCall(KeyValueMetadata.KeysHolder state) {
        this.state = state;
    }

    @Override
    public final Object call() {
        state.pendingWrite.set(null);
        Map toCache = null;
        synchronized (state) {
            if (state.map.isMarked()) {
                KeysMap key = (KeysMap) state.map.getReference();
                toCache = key.getKeys();
                // Keeps the same map but drops the mark, so another call finds nothing to write
                // until the map is marked again.
                state.map.set(key, false);
            }
        }
        if (toCache != null) {
            // The store write happens outside the synchronized block, so threads waiting on the
            // holder's lock are not held up by it.
            state.outer.store.writeKeys(state.outer.sessionId, toCache, state.internal);
        }
        return null;
    }
}
