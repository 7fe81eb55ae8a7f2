/*
 * When called, hands the wrapped callable and its completer to the holder's executor as a
 * RunnableTask. call returns what submit returns, not the wrapped callable's value, which is
 * produced later on that executor.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Callable;

public final class ExecutingCallable implements Callable {
    public final ExecutorHolder runner;
    public final Callable callable;
    public final CallbackToFutureAdapter.Completer callback;

    public ExecutingCallable(ExecutorHolder executorHolder, Callable callable, CallbackToFutureAdapter.Completer resultListener) {
        this.runner = executorHolder;
        this.callable = callable;
        this.callback = resultListener;
    }

    @Override
    public final Object call() {
        ExecutorHolder runner = this.runner;
        CallbackToFutureAdapter.Completer callback = this.callback;
        Callable callable = this.callable;
        return runner.executor.submit(new RunnableTask(2, callable, callback));
    }
}
