/*
 * Forwards only tasks that ended neither successfully nor canceled, wrapping each one in a
 * DispatchRunnable on the given executor. No dispatch happens when no listener was supplied.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class FailureCompletionListener implements EventListener2 {
    public final Executor executor;
    @Nullable
    public final ErrorCallback listener;
    public final Object lock = new Object();

    public FailureCompletionListener(Executor executor, ErrorCallback listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override // unnamed.EventListener2
    public final void onEvent(RequestContext2 task) {
        if (!task.isSuccessful() && !task.isCanceled()) {
            // Only the null check runs under the lock; the dispatch itself is handed to the
            // executor outside it.
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new DispatchRunnable(this, task, 10, false));
        }
    }
}
