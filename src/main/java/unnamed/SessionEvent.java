package unnamed;

import java.util.Hashtable;

/**
 * A session event of the other speech SDK copy: started when a SessionEventWriter wraps it, its
 * attributes and commit time set on commit, then posted to its manager's dispatcher.
 */
public class SessionEvent {
    public final String name;
    public final SessionEventManager manager;
    public Hashtable properties;
    public long startTime;
    public long commitTime;

    public SessionEvent(String name, SessionEventManager manager) {
        this.name = name;
        this.manager = manager;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }
}
