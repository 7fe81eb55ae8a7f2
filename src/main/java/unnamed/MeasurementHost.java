package unnamed;

import android.util.Log;

/**
 * The measurement client: the measurement API it reaches through the measurement module, and
 * whether it has failed (its tasks are then cancelled).
 */
public class MeasurementHost {
    public volatile MeasurementApi measurementApi;
    public volatile boolean failed;

    /** Logs a failed call; a failure that is fatal stops the client. */
    public void logException(Exception e, boolean fatal, boolean log) {
        failed |= fatal;
        if (log) {
            Log.w("FA", "Error with data collection. Data lost.", e);
        }
    }
}
