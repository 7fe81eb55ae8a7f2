package unnamed;

import android.content.Intent;

/** What the measurement service helper asks of the service that runs it. */
public interface MeasurementServiceCallbacks {
    boolean stopSelfResult(int startId);

    void completeWakefulIntent(Intent intent);
}
