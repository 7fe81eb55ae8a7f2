/*
 * A Provider that assembles a DefaultScheduler from five injected providers each time it is asked.
 * Each provided value is cast to the type DefaultScheduler expects at that argument position, so a
 * wrong type shows up as a ClassCastException in get rather than at construction.
 */
package unnamed;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DispatcherFactory implements Provider {
    public final Provider executorProvider;
    public final Provider configProvider;
    public final Provider schedulerProvider;
    public final Provider metricsProvider;
    public final Provider clockProvider;

    /**
     * executorProvider must yield an Executor, configProvider a BackendRegistry, schedulerProvider
     * a WorkScheduler, metricsProvider an EventStore and clockProvider a SynchronizationGuard.
     */
    public DispatcherFactory(Provider executorProvider, Provider configProvider, Provider schedulerProvider, Provider metricsProvider, Provider clockProvider) {
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
        this.schedulerProvider = schedulerProvider;
        this.metricsProvider = metricsProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Every get() builds a new DefaultScheduler and pulls a fresh value from each of the five
     * providers, in this order.
     */
    @Override
    public final Object get() {
        Executor executor = (Executor) executorProvider.get();
        BackendRegistry resourceResolver = (BackendRegistry) configProvider.get();
        WorkScheduler scheduler = (WorkScheduler) schedulerProvider.get();
        EventStore metricsRecorder = (EventStore) metricsProvider.get();
        return new DefaultScheduler(executor, resourceResolver, scheduler, metricsRecorder, (SynchronizationGuard) clockProvider.get());
    }
}
