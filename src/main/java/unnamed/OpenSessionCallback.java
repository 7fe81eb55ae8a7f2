/*
 * Handles the deferred native crash component: once its provider is available, opens a native
 * session with the session id, the start time in seconds and the config captured here.
 */
package unnamed;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/** Opens a native session once the native crash component is available. */
public final class OpenSessionCallback implements Deferred.DeferredHandler {
    public final String sessionId;
    public final long startedAtSeconds;
    public final SessionConfig sessionConfig;

    public OpenSessionCallback(String sessionId, long startedAtSeconds, SessionConfig sessionConfig) {
        this.sessionId = sessionId;
        this.startedAtSeconds = startedAtSeconds;
        this.sessionConfig = sessionConfig;
    }

    /**
     * provider.get() must return a SessionDelegate, or the cast throws ClassCastException.
     */
    @Override
    public final void handle(Provider provider) {
        ((SessionDelegate) provider.get()).openSession(sessionId, startedAtSeconds, sessionConfig);
    }
}
