/*
 * When run, passes the stored conditional user property bundle and the task's timestamp to the
 * host's measurement API.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

/** Hands a conditional user property to the measurement API. */
public final class SetConditionalPropertyTask extends BaseTask {
    public final Bundle property;

    public SetConditionalPropertyTask(MeasurementHost host, Bundle property, int kind) {
        super(host, true);
        this.property = property;
    }

    @Override
    public final void execute() {
        MeasurementApi api = host.measurementApi;
        // If the API is missing, the task stops with NullPointerException before any call is made.
        Preconditions.checkNotNull(api);
        api.setConditionalUserProperty(property, timestamp);
    }
}
