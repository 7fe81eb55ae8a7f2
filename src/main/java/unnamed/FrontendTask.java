package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/** A frontend call that takes an origin or a listener. */
public final class FrontendTask extends BaseTask {
    public final Object arg;
    public final int kind;

    /** Kind 0 resets the events of the origin {@code arg}; kind 1 asks for the current screen class for the listener {@code arg}. */
    public FrontendTask(MeasurementHost host, Object arg, int kind) {
        super(host, true);
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void execute() {
        MeasurementApi api = host.measurementApi;
        Preconditions.checkNotNull(api);
        if (kind == 0) {
            api.resetEventsEnabled((String) arg, timestamp);
        } else {
            api.getCurrentScreenClass((ScreenListener) arg);
        }
    }

    @Override
    public final void cancel() {
        if (kind == 1) {
            ((ScreenListener) arg).onResult(null);
        }
    }
}
