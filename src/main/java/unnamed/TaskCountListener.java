/*
 * Tracks taskCount underlying tasks and settles taskSource once all of them have reported success,
 * failure or cancellation. Each callback updates its counter under lock, then calls
 * checkCompletion, which compares the running total to taskCount. A failure takes precedence over
 * cancellation, and cancellation over success, which sets a null result.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.ExecutionException;

public final class TaskCountListener implements OnSuccessListener, ErrorCallback, OnCanceledListener {
    public final int taskCount;
    public final Task2 taskSource;
    public final Object lock = new Object();
    public int successCount;
    public int failureCount;
    public int cancelCount;
    /**
     * Only the most recent failure is kept, and it becomes the cause of the combined exception.
     */
    public Exception exception;
    public boolean cancelled;

    public TaskCountListener(int taskCount, Task2 taskSource) {
        this.taskCount = taskCount;
        this.taskSource = taskSource;
    }

    // Settles the combined task once every underlying task has reported.
    public final void checkCompletion() {
        // Every caller runs this under lock. It settles only on exact equality, so reports beyond
        // taskCount never settle again. Example: 3 tasks with one failure, one cancel and one
        // success give an ExecutionException reading 1 out of 3 underlying tasks failed.
        if (successCount + failureCount + cancelCount == taskCount) {
            if (exception != null) {
                taskSource.setException(new ExecutionException(failureCount + " out of "
                        + taskCount + " underlying tasks failed", exception));
            } else if (cancelled) {
                taskSource.setCanceled();
            } else {
                taskSource.setResult(null);
            }
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (lock) {
            cancelCount++;
            cancelled = true;
            checkCompletion();
        }
    }

    @Override
    public final void onError(Exception e) {
        synchronized (lock) {
            failureCount++;
            exception = e;
            checkCompletion();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        synchronized (lock) {
            successCount++;
            checkCompletion();
        }
    }
}
