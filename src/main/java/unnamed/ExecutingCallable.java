package unnamed;

import java.util.concurrent.Callable;

public final class ExecutingCallable implements Callable {
    public final ExecutorHolder runner;
    public final Callable callable;
    public final FutureAdapter.Listener callback;

    public ExecutingCallable(ExecutorHolder executorHolder, Callable callable, FutureAdapter.ResultListener resultListener) {
        this.runner = executorHolder;
        this.callable = callable;
        this.callback = resultListener;
    }

    /**
     * Returns the submitted future right away and does not wait for the callable to finish.
     */
    @Override
    public final Object call() {
        ExecutorHolder runner = this.runner;
        FutureAdapter.ResultListener callback = (FutureAdapter.ResultListener) this.callback;
        Callable callable = this.callable;
        return runner.executor.submit(new RunnableTask(2, callable, callback));
    }
}
