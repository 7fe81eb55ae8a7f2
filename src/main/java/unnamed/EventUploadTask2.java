/*
 * Forwards one measurement event to a bound remote service on whatever thread runs it. If no
 * remote service is present, it logs an error and discards the event. Otherwise it checks the
 * metadata, hands the event to the dispatcher and then signals that the service call is done.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzav;
import com.google.android.gms.measurement.internal.zzp;

public final class EventUploadTask2 implements Runnable {
    public final EventDispatcher service;
    public final zzp metadata;
    public final boolean withEvent;
    public final zzav event;

    public EventUploadTask2(EventDispatcher service, zzp metadata, boolean withEvent, zzav event) {
        this.service = service;
        this.metadata = metadata;
        this.withEvent = withEvent;
        this.event = event;
    }

    @Override
    public final void run() {
        EventDispatcher service = this.service;
        MeasurementServiceInterface serviceInterface = this.service.remoteService;
        if (serviceInterface == null) {
            Analytics logger = service.appContext.logger;
            // The logger is checked for initialization before the discard message is written.
            AppContext.checkInitialized(logger);
            logger.errorLog.log("Discarding data. Failed to send event to service");
            return;
        }
        zzp metadata = this.metadata;
        ArgumentChecks.checkNotNull(metadata, "metadata");
        // When withEvent is true, null is passed in place of the event. onServiceCallDone runs
        // only after handleEvent returns.
        service.handleEvent(serviceInterface, this.withEvent ? null : this.event, metadata);
        service.onServiceCallDone();
    }
}
