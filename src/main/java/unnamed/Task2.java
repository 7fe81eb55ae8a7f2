/*
 * Holds a one-time outcome (a result, a failure or a cancellation) under lock, and tells the
 * queued listeners once it is set. The set methods write the state inside the lock and then drain
 * Listeners outside it, so a listener can read the task or add more listeners without deadlock.
 * addListener also drains when the task is already done, so a listener added late still runs.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** play-services-tasks' task implementation under the app's name: its lock, its outcome and the listeners told once it completes. */
public final class Task2 extends RequestContext2 {
    public final Object lock = new Object();
    public final Listeners listener = new Listeners();
    public boolean done;
    public boolean canceled;
    public Object result;
    public Exception exception;

    public final void setResult(Object value) {
        synchronized (lock) {
            // Setting a result or a failure twice throws, while setCanceled on a done task just
            // returns.
            checkNotDone();
            done = true;
            result = value;
        }
        listener.onComplete(this);
    }

    public final void setException(Exception e) {
        synchronized (lock) {
            checkNotDone();
            done = true;
            exception = e;
        }
        listener.onComplete(this);
    }

    public final void setCanceled() {
        synchronized (lock) {
            if (done) {
                return;
            }
            done = true;
            canceled = true;
        }
        listener.onComplete(this);
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            return done && !canceled && exception == null;
        }
    }

    @Override
    public final boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final void addListener(Executor executor, EventListener2 eventListener) {
        // Queued before the done check, so a listener added while the task completes is drained
        // either by the running completion or by the call below.
        synchronized (listener) {
            listener.queue.add(new ExecutorDispatcher2(executor, eventListener));
        }
        synchronized (lock) {
            if (!done) {
                return;
            }
        }
        listener.onComplete(this);
    }

    /** Completes this task the way other completed: canceled, with its result, or with its failure. */
    public final void completeAs(RequestContext2 other) {
        if (other.isCanceled()) {
            setCanceled();
        } else if (other.isSuccessful()) {
            // Assumes that a successful other is a Task2, and any other RequestContext2 type fails
            // here with ClassCastException.
            setResult(((Task2) other).result);
        } else {
            setException(other.getException());
        }
    }

    private void checkNotDone() {
        if (done) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** The listeners waiting on a task (play-services-tasks' completion listeners); each is told once, when the task completes. */
    public static final class Listeners {
        public final ArrayDeque<EventListener2> queue = new ArrayDeque<>();

        public final void onComplete(Task2 task) {
            while (true) {
                EventListener2 next;
                synchronized (this) {
                    // Each poll removes one listener under the queue's monitor, so two concurrent
                    // drains never run the same listener, and the listener is called with no lock
                    // held.
                    next = queue.poll();
                }
                if (next == null) {
                    return;
                }
                next.onEvent(task);
            }
        }
    }
}
