/*
 * Fetches conditional user properties for an app id and event name from the remote measurement
 * service and hands the list to a result callback. When no service is connected, or the remote
 * call throws, it logs an error instead. The finally block delivers the list on every path, empty
 * on failure, so the listener is always answered once.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzp;

import java.util.ArrayList;

// Conditional user segmentation task
public final class ConditionalPropertiesTask implements Runnable {
    public final zzp parameters;
    public final ResultCallback listener;

    public ConditionalPropertiesTask(EventDispatcher service, String appId, String eventName, zzp parameters, ResultCallback listener) {
        this.service = service;
        this.appId = appId;
        this.eventName = eventName;
        this.parameters = parameters;
        this.listener = listener;
    }

    public final EventDispatcher service;
    public final String appId;
    public final String eventName;

    @Override
    public final void run() {
        // Starts empty so the finally block has a list to deliver even when the service is missing
        // or the remote call fails.
        ArrayList arrayList = new ArrayList<>();
        try {
            MeasurementServiceInterface remoteService = this.service.remoteService;
            if (remoteService == null) {
                Analytics logger = this.service.appContext.logger;
                AppContext.checkActive(logger);
                logger.errorLog.log(this.appId, "Failed to get conditional properties; not connected to service", this.eventName);
                // This return still runs the finally block, so the listener receives the empty
                // list.
                return;
            }
            Preconditions.checkNotNull(this.parameters);
            // The parcels returned by the service are turned into a new list, which replaces the
            // empty one only if the call succeeds.
            arrayList = HelperUtils.fromParcels(remoteService.getConditionalUserProperties(this.appId, this.eventName, this.parameters));
            // Reached only when the remote call returned without throwing.
            this.service.onServiceCallDone();
        } catch (RemoteException e) {
            Analytics logger2 = this.service.appContext.logger;
            AppContext.checkActive(logger2);
            logger2.errorLog.log("Failed to get conditional properties; remote exception", this.appId, this.eventName, e);
        } finally {
            // Delivery goes through the app's helper utilities, which must be initialized before
            // use.
            HelperUtils helper = this.service.appContext.utils;
            AppContext.checkInitialized(helper);
            helper.deliverResult(this.listener, arrayList);
        }
    }
}
