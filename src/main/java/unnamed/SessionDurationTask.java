/*
 * When run, passes the stored minimum session duration and the task's timestamp to the host's
 * measurement API.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/** Hands the minimum session duration to the measurement API. */
public final class SessionDurationTask extends BaseTask {
    public final String value;

    public SessionDurationTask(MeasurementHost host, String value) {
        super(host, true);
        this.value = value;
    }

    @Override
    public final void execute() {
        MeasurementApi api = host.measurementApi;
        // Throws NullPointerException if the host has no measurement API yet.
        Preconditions.checkNotNull(api);
        api.setSessionDuration(value, timestamp);
    }
}
