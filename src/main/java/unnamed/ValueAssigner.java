package unnamed;

/**
 * Assigns the captured value to target.payload on whichever thread runs it.
 */
public final class ValueAssigner implements Runnable {
    public final PendingValue target;
    public final Object value;

    public ValueAssigner(PendingValue target, Object value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        target.payload = value;
    }
}
