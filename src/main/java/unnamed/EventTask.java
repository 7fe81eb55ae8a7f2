package unnamed;

import com.google.android.gms.measurement.internal.zzav;

/** Stores an event for an app on the measurement service's thread; source 2 is an event sent by package name. */
public final class EventTask implements Runnable {
    public final MeasurementServiceImpl service;
    public final zzav event;
    public final String appId;
    public final int source;

    public EventTask(MeasurementServiceImpl service, zzav event, String appId, int source) {
        this.service = service;
        this.event = event;
        this.appId = appId;
        this.source = source;
    }

    @Override
    public void run() {
        service.storeEvent(appId, event);
    }
}
