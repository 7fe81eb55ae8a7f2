package unnamed;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The measurement client: the measurement API it reaches through the measurement module, and
 * whether it has failed (its tasks are then cancelled).
 */
public class MeasurementHost {
    public volatile MeasurementApi measurementApi;
    public volatile boolean failed;
    /** Bumped for each event id made up when the API gave none. */
    public int eventCounter;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Runs the task on the client's own thread, after those queued before it. */
    public void enqueue(BaseTask task) {
        executor.execute(task);
    }

    /** Logs a failed call; a failure that is fatal stops the client. */
    public void logException(Exception e, boolean fatal, boolean log) {
        failed |= fatal;
        if (log) {
            Log.w("FA", "Error with data collection. Data lost.", e);
        }
    }
}
