/*
 * Runs on a worker while another thread waits on the result reference. The whole read happens
 * under the reference's monitor. The notify in finally wakes the waiter whether the service was
 * missing, answered, or threw RemoteException. The disconnected and RemoteException paths both
 * store an empty list, so the waiter finds a list there rather than the old value.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzp;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Reads the conditional user properties of an origin and name prefix from the measurement service
 * into the result reference (empty when not connected or the call fails) and wakes its waiter.
 */
public final class ResultQueryTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final AtomicReference result;
    public final String origin;
    public final String namePrefix;
    public final zzp app;
    public final int kind;

    public ResultQueryTask(EventDispatcher dispatcher, AtomicReference result, String origin, String namePrefix, zzp app, int kind) {
        this.dispatcher = dispatcher;
        this.result = result;
        this.origin = origin;
        this.namePrefix = namePrefix;
        this.app = app;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Holding the monitor means a thread blocked in result.wait can resume only after this
        // block has set the value and exited.
        synchronized (result) {
            try {
                MeasurementServiceInterface service = dispatcher.remoteService;
                if (service == null) {
                    dispatcher.appContext.analytics.errorLog.log("Failed to get conditional properties; not connected to service", origin, namePrefix);
                    result.set(Collections.emptyList());
                    return;
                }
                result.set(service.getConditionalUserProperties(origin, namePrefix, app));
                // Reached only after a successful answer, not on the disconnected or failed paths.
                dispatcher.onServiceCallDone();
            } catch (RemoteException e) {
                dispatcher.appContext.analytics.errorLog.log("Failed to get conditional properties; remote exception", origin, e);
                result.set(Collections.emptyList());
            } finally {
                // Runs even after the early return. notify wakes only one thread waiting on
                // result.
                result.notify();
            }
        }
    }
}
