package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** A recorder's session: active while it is being handled. */
public final class SessionState {
    public final AtomicBoolean active = new AtomicBoolean();
}
