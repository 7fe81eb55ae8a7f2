/*
 * Provider whose get builds a new single-thread executor wrapped in ExecutorWrapper on every call;
 * InstanceHolder keeps one shared provider.
 */
package unnamed;

import java.util.concurrent.Executors;

public final class ExecutorProvider implements javax.inject.Provider {

    public static final class InstanceHolder {
        public static final ExecutorProvider INSTANCE = new ExecutorProvider();
    }

    @Override
    public final Object get() {
        return new ExecutorWrapper(Executors.newSingleThreadExecutor());
    }
}
