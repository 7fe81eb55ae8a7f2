/*
 * Runnable that sends a conditional user property to the measurement service held by an
 * EventDispatcher. When no service is connected, it logs an error and drops the data instead.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzp;

public final class ConditionalPropertyTask implements Runnable {
    public final EventDispatcher service;
    public final zzp clientParams;
    public final boolean useServiceParams;
    public final zzab property;

    public ConditionalPropertyTask(EventDispatcher service, zzp clientParams, boolean useServiceParams, zzab property) {
        this.service = service;
        this.clientParams = clientParams;
        this.useServiceParams = useServiceParams;
        this.property = property;
    }

    @Override
    public final void run() {
        EventDispatcher dispatcher = this.service;
        MeasurementServiceInterface measurement = dispatcher.remoteService;
        // With no remote service, the task returns early and onServiceCallDone is not called.
        if (measurement == null) {
            AppContext.checkInitialized(dispatcher.appContext.logger);
            dispatcher.appContext.logger.errorLog.log("Discarding data. Failed to send conditional user property to service");
            return;
        }
        zzp parameters = this.clientParams;
        Preconditions.checkNotNull(parameters);
        // When useServiceParams is true, null is sent in place of the stored property.
        dispatcher.sendConditionalProperty(measurement, useServiceParams ? null : property, parameters);
        // Reached only after a send, so it follows each successful dispatch.
        dispatcher.onServiceCallDone();
    }
}
