package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/** The measurement runtime's worker thread; its work is checked to run there. */
public final class MeasurementWorker {
    public volatile Thread thread;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(task -> thread = new Thread(task, "Measurement Worker"));

    /** Runs the call on the worker thread; its result is had through the returned task. */
    public final <T> FutureTask<T> submit(Callable<T> call) {
        FutureTask<T> task = new FutureTask<>(call);
        executor.execute(task);
        return task;
    }

    public final void flush() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public final void ensureReady() {
        flush();
    }

    /** Runs the task on the worker thread, after the work queued before it. */
    public final void post(Runnable task) {
        executor.execute(task);
    }
}
