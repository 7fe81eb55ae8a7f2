/*
 * Completes its single Task2 with either a result or an exception. The try methods mark the task
 * done and store the value under the task's lock, but only if it is not already done. They then
 * notify the task's listener outside the lock. setResult simply delegates to Task2.setResult.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class TaskCompletionSource {
    public final Task2 task = new Task2();

    public final void setResult(Object result) {
        this.task.setResult(result);
    }

    public final boolean trySetException(Exception exception) {
        Task2 task = this.task;
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (task.lock) {
            if (task.done) {
                return false;
            }
            task.done = true;
            task.exception = exception;
        }
        // Reached only by the first completion, and the listener runs after the lock is released.
        // A later call returns false without notifying.
        task.listener.onComplete(task);
        return true;
    }

    public final void trySetResult(Object result) {
        Task2 task = this.task;
        synchronized (task.lock) {
            if (task.done) {
                // A second completion is ignored silently. Unlike trySetException, this method
                // gives the caller no signal.
                return;
            }
            task.done = true;
            task.result = result;
        }
        task.listener.onComplete(task);
    }
}
