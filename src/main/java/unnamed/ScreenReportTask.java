/*
 * Task that asks the host's measurement API for the current screen class and passes the answer to
 * a listener. When cancelled, it reports null to the same listener.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class ScreenReportTask extends BaseTask {
    public final ScreenListener listener;
    public final MeasurementHost tracker;

    public ScreenReportTask(MeasurementHost measurementHost, ScreenListener screenListener) {
        super(measurementHost, true);
        this.tracker = measurementHost;
        this.listener = screenListener;
    }

    @Override
    public final void execute() {
        MeasurementApi measurementApi = this.tracker.measurementApi;
        // Fails fast if the host has no measurement API at the time the task runs.
        Preconditions.checkNotNull(measurementApi);
        measurementApi.getCurrentScreenClass(this.listener);
    }

    @Override
    public final void cancel() {
        // Cancellation still completes the callback, with null, so the listener is not left
        // waiting.
        this.listener.onResult(null);
    }
}
