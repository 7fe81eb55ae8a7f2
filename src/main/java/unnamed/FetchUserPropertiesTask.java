/*
 * Runnable that asks the dispatcher's remote measurement service for user properties, stores the
 * answer in a shared AtomicReference, then notifies whoever waits on that reference. When the
 * service is absent or throws RemoteException, it logs the failure and stores an empty list
 * instead. In those cases the waiter is still woken, with a non-null value.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzp;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class FetchUserPropertiesTask implements Runnable {
    public final EventDispatcher service;
    public final AtomicReference result;
    public final String  appId;
    public final String  origin;
    public final zzp request;
    public final boolean includeDebug;

    public FetchUserPropertiesTask(EventDispatcher service, AtomicReference result, String appId, String origin, zzp request, boolean includeDebug) {
        this.service      = service;
        this.result       = result;
        this.appId        = appId;
        this.origin       = origin;
        this.request      = request;
        this.includeDebug = includeDebug;
    }

    @Override
    public final void run() {
        // The notify in finally needs this monitor held, and a waiter must wait on this same
        // object.
        synchronized (this.result) {
            try {
                MeasurementServiceInterface measurement = this.service.remoteService;
                if (measurement != null) {
                    if (TextUtils.isEmpty(null)) {
                        Preconditions.checkNotNull(this.request);
                        this.result.set(measurement.getUserProperties(this.appId, this.origin, this.includeDebug, this.request));
                    } else {
                        this.result.set(measurement.getUserProperties(null, this.appId, this.origin, this.includeDebug));
                    }
                    // Reached only after a successful remote call; the failure paths skip it.
                    this.service.onServiceCallDone();

                } else {
                    Analytics log = this.service.appContext.logger;
                    AppContext.checkInitialized(log);
                    log.errorLog.log("(legacy) Failed to get user properties; not connected to service", null, this.appId, this.origin);
                    // Stores an empty list, so the waiting side reads a list rather than nothing.
                    this.result.set(Collections.emptyList());
                }
            } catch (RemoteException e) {
                Analytics log = this.service.appContext.logger;
                AppContext.checkInitialized(log);
                log.errorLog.log("(legacy) Failed to get user properties; remote exception", null, this.appId, e);
                this.result.set(Collections.emptyList());
            } finally {
                // Wake up the thread waiting for the result
                this.result.notify();
            }
        }
    }
}
