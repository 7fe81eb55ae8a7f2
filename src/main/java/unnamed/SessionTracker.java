package unnamed;

/** The measurement session's tracker: its runtime and the task it has waiting (ClearTimestampTask). */
public final class SessionTracker {
    public final AppContext owner;
    public Runnable pendingTask;

    public SessionTracker(AppContext owner) {
        this.owner = owner;
    }
}
