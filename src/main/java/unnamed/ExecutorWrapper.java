package unnamed;

import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Runs each task on the wrapped executor and logs a task's failure instead of letting it end the thread.
 */
public final class ExecutorWrapper implements Executor {
    public final Executor delegate;

    public ExecutorWrapper(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable task) {
        delegate.execute(() -> {
            try {
                task.run();
            } catch (Exception e) {
                Log.e("Executor", "Background execution failure.", e);
            }
        });
    }
}
