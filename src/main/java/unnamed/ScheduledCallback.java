/*
 * Stores a session's message in the recorder's primary store only when the recorder has no session
 * or its session is not active; call always returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ScheduledCallback implements Callable {
    public final Recorder owner;
    public final long sessionId;
    public final String message;

    public ScheduledCallback(Recorder owner, long sessionId, String message) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.message = message;
    }

    @Override
    public final Object call() {
        Recorder recorder = this.owner;
        SessionState session = recorder.session;
        // The session is read at call time, so a session that became active after scheduling
        // suppresses the store.
        if (session == null || !session.active.get()) {
            recorder.components.primaryStore.store(this.sessionId, this.message);
        }
        return null;
    }
}
