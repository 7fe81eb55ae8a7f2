/*
 * A task that, when executed, sets the user property "_ln" with origin "fcm" to the given string
 * through the host's measurement API. The value is wrapped with ObjectWrapper and sent with the
 * timestamp inherited from BaseTask.
 */
package unnamed;

import com.google.android.gms.dynamic.ObjectWrapper;

import com.google.android.gms.common.internal.Preconditions;

public final class SetUserPropertyAction extends BaseTask{
    public final MeasurementHost host;

    public final String origin;

    public final String propertyName;

    public final Object propertyValue;

    public final boolean enabled =  true;

    public SetUserPropertyAction(MeasurementHost appMeasurement, String str) {
        super(appMeasurement, true);
        this.host = appMeasurement;
        this.origin = "fcm";
        this.propertyName = "_ln";
        this.propertyValue = str;
    }

    @Override
    public final void execute() {
        MeasurementApi measurementService = host.measurementApi;
        // Throws at once if the host has no measurement API.
        Preconditions.checkNotNull(measurementService);
        measurementService.setUserProperty(origin, propertyName, ObjectWrapper.wrap(propertyValue), enabled, timestamp);
    }
}
