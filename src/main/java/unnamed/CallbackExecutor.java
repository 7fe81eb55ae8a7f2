package unnamed;

import java.util.concurrent.Executor;

/** Runs a speech session's callbacks on the main thread. */
public final class CallbackExecutor implements Executor {
    @Override
    public final void execute(Runnable task) {
        MainThreadExecutor.execute(task);
    }
}
