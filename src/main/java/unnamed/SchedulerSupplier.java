/*
 * Supplies a scheduled executor backed by a single thread made by a "Firebase Scheduler" thread
 * factory.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.Executors;

public final class SchedulerSupplier implements Provider2 {
    @Override
    public final Object get() {
        Object obj = ExecutorsRegistrar.a;
        // Each call builds a new executor.
        return Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("Firebase Scheduler", 0, null));
    }
}
