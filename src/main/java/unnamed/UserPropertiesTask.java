package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/** Asks the measurement API for the user properties of an origin; the listener gets null when the call cannot be made. */
public final class UserPropertiesTask extends BaseTask {
    public final String origin;
    public final String name;
    public final boolean includeInternal;
    public final ScreenListener listener;

    public UserPropertiesTask(MeasurementHost host, String origin, String name, boolean includeInternal, ScreenListener listener) {
        super(host, true);
        this.origin = origin;
        this.name = name;
        this.includeInternal = includeInternal;
        this.listener = listener;
    }

    @Override
    public final void execute() {
        MeasurementApi api = host.measurementApi;
        Preconditions.checkNotNull(api);
        api.getUserProperties(origin, name, includeInternal, listener);
    }

    @Override
    public final void cancel() {
        listener.onResult(null);
    }
}
