package unnamed;

/** The session's last activity time, recorded with the runtime when it moves on. */
public final class SessionTimer {
    public final TrackerBase tracker;
    public long lastTime;

    public SessionTimer(TrackerBase tracker) {
        this.tracker = tracker;
    }

    public final void update(boolean force, long timestamp) {
        if (force || timestamp > lastTime) {
            lastTime = timestamp;
            tracker.appContext.timeRecorder.record(timestamp);
        }
    }
}
