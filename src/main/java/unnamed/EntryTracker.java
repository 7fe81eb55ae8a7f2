package unnamed;

import android.os.Bundle;

/**
 * The measurement's screen tracker: the screen shown and the one before it. A switch finishes the
 * screen left and keeps the time and the parameters of the screen_view it logs.
 */
public final class EntryTracker {
    public final AppContext service;
    public StreamEntry current;
    public StreamEntry previous;
    public long switchTime;
    public Bundle lastParams;

    public EntryTracker(AppContext service) {
        this.service = service;
    }

    public final synchronized void switchEntry(StreamEntry previous, StreamEntry current, long timestamp, boolean force, Bundle params) {
        if (previous != null) {
            previous.finished = true;
        }
        if (!force && current == this.current) {
            return;
        }
        this.previous = previous;
        this.current = current;
        this.switchTime = timestamp;
        this.lastParams = params;
    }
}
