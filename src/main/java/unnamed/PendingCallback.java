package unnamed;

/** A callback that is still running and can be cancelled. */
public interface PendingCallback {
    void cancel();
}
