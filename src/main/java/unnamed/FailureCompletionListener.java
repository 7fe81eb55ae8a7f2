package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class FailureCompletionListener implements CompletionListener {
    public final Executor executor;
    @Nullable
    public final FailureListener listener;
    public final Object lock = new Object();

    public FailureCompletionListener(TaskExecutor executor, FailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override // unnamed.CompletionListener
    public final void onEvent(Task task) {
        if (!task.isSuccessful() && !task.isCanceled()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new DispatchRunnable(this, task, 10, false));
        }
    }
}
