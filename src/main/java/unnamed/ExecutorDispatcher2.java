/*
 * Forwards each event to the executor as a DispatchRunnable, but only while a callback is present.
 * The null check is made under lock, and the dispatch itself happens outside the lock.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class ExecutorDispatcher2
        implements EventListener2 {

    public final Executor executor;
    @Nullable
    public final EventListener2 callback;
    public final Object lock = new Object();

    public ExecutorDispatcher2(Executor executor, EventListener2 callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onEvent(RequestContext2 context) {
        // Returning here drops the event without queueing anything.
        synchronized (ExecutorDispatcher2.this.lock) {
            if (ExecutorDispatcher2.this.callback == null) {
                return;
            }
        }

        ExecutorDispatcher2.this.executor.execute(
                new DispatchRunnable(
                        ExecutorDispatcher2.this, context, 7, false
                )
        );
    }
}
