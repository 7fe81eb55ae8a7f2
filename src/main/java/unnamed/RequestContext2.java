package unnamed;

import java.util.concurrent.Executor;

/**
 * The pending work whose completion an EventListener2 is told of.
 */
public abstract class RequestContext2 {
    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    /** The failure the work completed with; null while pending, on success or when canceled. */
    public abstract Exception getException();

    /** listener is told on executor once the work completes (at once when it already has). */
    public abstract void addListener(Executor executor, EventListener2 listener);
}
