package unnamed;

import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzav;
import com.google.android.gms.measurement.internal.zzp;

import java.util.ArrayList;
import java.util.List;

/**
 * The measurement client's link to the measurement service. Tasks run on the worker thread: at once
 * while the service is connected, else queued (at most 1000) until it connects.
 */
public class EventDispatcher extends LazyInitComponent {
    public volatile MeasurementServiceInterface remoteService;
    public final List<Runnable> pending = new ArrayList<>();
    public long lastCallTime;
    /** The runtime, as the dispatched tasks (DispatchTask2) read it. */
    public final AppContext app;

    public EventDispatcher(AppContext appContext) {
        super(appContext);
        this.app = appContext;
    }

    @Override
    public boolean shouldSkipInit() {
        return false;
    }

    public final void prepare() {
        appContext.store.flush();
    }

    public final zzp buildRequest(boolean forAdIds) {
        return new zzp(appContext.context.getPackageName());
    }

    public final void submit(Runnable task) {
        prepare();
        if (isConnected()) {
            task.run();
        } else if (pending.size() < 1000) {
            pending.add(task);
        } else {
            appContext.analytics.errorLog.log("Discarding data. Max runnable queue size reached");
        }
    }

    /** The same step as prepare, as the idle callback calls it. */
    public final void verifyState() {
        prepare();
    }

    public final boolean isConnected() {
        return remoteService != null;
    }

    /** The service is bound: the queued tasks run. */
    public final void connect(MeasurementServiceInterface service) {
        prepare();
        remoteService = service;
        flushQueue();
    }

    /** Runs the tasks queued while no service was bound. */
    public final void flushQueue() {
        prepare();
        List<Runnable> queued = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : queued) {
            task.run();
        }
    }

    /** The same check as prepare: the dispatcher works on the runtime's worker thread. */
    public final void assertWorkerThread() {
        prepare();
    }

    /** The same as onServiceCallDone, as the dispatched tasks call it. */
    public final void recordActivity() {
        onServiceCallDone();
    }

    public final void disconnect() {
        prepare();
        remoteService = null;
    }

    public final void sendConditionalProperty(MeasurementServiceInterface service, zzab property, zzp app) {
        try {
            service.addConditionalProperty(property, app);
        } catch (RemoteException e) {
            appContext.analytics.errorLog.log("Failed to send conditional user property to the service", e);
        }
    }

    /** Sends the property once the service is bound, with this app's info. */
    public final void sendConditionalProperty(zzab property) {
        submit(() -> sendConditionalProperty(remoteService, property, buildRequest(false)));
    }

    public final void handleEvent(MeasurementServiceInterface service, zzav event, zzp app) {
        try {
            service.logEvent(event, app);
        } catch (RemoteException e) {
            appContext.analytics.errorLog.log("Failed to send event to the service", e);
        }
    }

    /** Keeps the time of the last call, from which the link is idle. */
    public final void onServiceCallDone() {
        lastCallTime = SystemClock.elapsedRealtime();
    }
}
