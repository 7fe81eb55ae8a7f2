/*
 * When run, sets a user property for an origin by passing its name, the wrapped bundle value and
 * the task's timestamp to the host's measurement API.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

/** Sets a user property of an origin to the given value through the measurement API. */
public final class SetUserPropertyTask extends BaseTask {
    public final String origin;
    public final String name;
    public final Bundle value;

    public SetUserPropertyTask(MeasurementHost host, String origin, String name, Bundle value) {
        super(host, true);
        this.origin = origin;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void execute() {
        MeasurementApi api = host.measurementApi;
        Preconditions.checkNotNull(api);
        // ObjectWrapper turns the Bundle into the IObjectWrapper form that this API call takes.
        api.setUserProperty(origin, name, ObjectWrapper.wrap(value), true, timestamp);
    }
}
