package unnamed;

/** The time of the user's engagement: when it started, when last seen, and a timeout that ends it. */
public final class EngagementTracker {
    public final ActivityTracker tracker;
    public final DelayedCallback timeout;
    public long startTime;
    public long lastTime;

    public EngagementTracker(ActivityTracker tracker) {
        this.tracker = tracker;
        this.timeout = new DelayedCallback(tracker, () -> lastTime = tracker.appContext.clock.currentTimeMillis());
    }
}
