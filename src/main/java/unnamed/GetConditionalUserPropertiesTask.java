/*
 * Asks the measurement host's API for the conditional user properties that match an origin and a
 * name, and delivers them to a listener. If the task is cancelled, the listener receives null
 * instead.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class GetConditionalUserPropertiesTask extends BaseTask {
    public final String name;
    public final String origin;
    public final ScreenListener listener;
    public final MeasurementHost measurement;

    public GetConditionalUserPropertiesTask(MeasurementHost appMeasurement, String packageName, String name, ScreenListener listener) {
        super(appMeasurement, true);
        this.measurement = appMeasurement;
        this.origin = packageName;
        this.name = name;
        this.listener = listener;
    }

    @Override
    public final void execute() {
        MeasurementApi measurementApi = this.measurement.measurementApi;
        // Throws at once if the host has no API, before any query is made.
        Preconditions.checkNotNull(measurementApi);
        measurementApi.getConditionalUserProperties(this.origin, this.name, this.listener);
    }

    @Override
    public final void cancel() {
        this.listener.onResult(null);
    }
}
