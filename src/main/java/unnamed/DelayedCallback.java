package unnamed;

/** An action posted on an activity tracker's handler to run later, until cancelled. */
public final class DelayedCallback implements Runnable {
    public final ActivityTracker tracker;
    public final Runnable action;

    public DelayedCallback(ActivityTracker tracker, Runnable action) {
        this.tracker = tracker;
        this.action = action;
    }

    @Override
    public final void run() {
        action.run();
    }

    public final void cancel() {
        tracker.handler.removeCallbacks(this);
    }
}
