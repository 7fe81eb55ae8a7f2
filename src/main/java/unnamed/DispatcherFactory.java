package unnamed;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DispatcherFactory implements Provider {
    public final Provider executorProvider;
    public final Provider configProvider;
    public final Provider schedulerProvider;
    public final Provider metricsProvider;
    public final Provider clockProvider;

    public DispatcherFactory(Provider executorProvider, Provider configProvider, ProviderSource schedulerProvider, Provider metricsProvider, Provider clockProvider) {
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
        this.schedulerProvider = schedulerProvider;
        this.metricsProvider = metricsProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Every get() builds a new ServiceDispatcher and pulls a fresh value from each of the five
     * providers, in this order.
     */
    @Override
    public final Object get() {
        Executor executor = (Executor) executorProvider.get();
        ResourceResolver resourceResolver = (ResourceResolver) configProvider.get();
        Scheduler scheduler = (Scheduler) schedulerProvider.get();
        MetricsRecorder metricsRecorder = (MetricsRecorder) metricsProvider.get();
        return new ServiceDispatcher(executor, resourceResolver, scheduler, metricsRecorder, (Clock) clockProvider.get());
    }
}
