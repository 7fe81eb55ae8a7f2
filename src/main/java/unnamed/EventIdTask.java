package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/** Asks the measurement API for a new event id; the listener gets null when the call cannot be made. */
public final class EventIdTask extends BaseTask {
    public final ScreenListener listener;

    public EventIdTask(MeasurementHost host, ScreenListener listener) {
        super(host, true);
        this.listener = listener;
    }

    @Override
    public final void execute() {
        MeasurementApi api = host.measurementApi;
        Preconditions.checkNotNull(api);
        api.generateEventId(listener);
    }

    @Override
    public final void cancel() {
        listener.onResult(null);
    }
}
