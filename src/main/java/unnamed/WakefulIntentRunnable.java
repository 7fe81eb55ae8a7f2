/*
 * Finishes one start request of a measurement service. When run, it asks the service callbacks to
 * stop for this start ID. Only when that returns true does it log the finished upload and
 * completion and release the wakeful intent.
 */
package unnamed;

import android.content.Intent;

public final class WakefulIntentRunnable implements Runnable {
    public final MeasurementServiceHelper service;
    public final int startId;
    public final Analytics logger;
    public final Intent intent;

    public WakefulIntentRunnable(MeasurementServiceHelper service, int startId, Analytics logger, Intent intent) {
        this.service = service;
        this.startId = startId;
        this.logger = logger;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MeasurementServiceHelper helper = this.service;
        MeasurementServiceCallbacks callbacks = (MeasurementServiceCallbacks) helper.delegate;
        int i = this.startId;
        // When stopSelfResult returns false, nothing is logged and completeWakefulIntent is not
        // called for this intent.
        if (callbacks.stopSelfResult(i)) {
            this.logger.log.logWithId(i, "Local AppMeasurementService processed last upload request. StartId");
            helper.getAnalytics().log.info("Completed wakeful intent.");
            callbacks.completeWakefulIntent(this.intent);
        }
    }
}
