package unnamed;

/** A clock that a client ticks while it runs: its timeout and the time of its last tick. */
public final class IdleTimer {
    public long timeout;
    public long lastTick;

    public void tick(long now) {
        lastTick = now;
    }

    public void cancel() {
        lastTick = 0;
    }
}
