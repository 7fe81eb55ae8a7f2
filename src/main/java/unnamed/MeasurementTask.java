/*
 * Applies a consent setting on the measurement service and updates its state in a fixed order. It
 * applies the consent, refreshes state with false at the task's timestamp, then records the
 * consent update with its id, duration and recording flag. FeatureFlags.load runs before the flag
 * check, and only when the flag is on is the change checked against the extra settings.
 */
package unnamed;

// Measurement helper task
public final class MeasurementTask implements Runnable {
    public final AppMeasurementService task;
    public final ConsentSettings measurement;
    public final long timestamp;
    public final int sessionId;
    public final long duration;
    public final boolean isRecording;
    public final ConsentSettings extra;

    public MeasurementTask(AppMeasurementService task, ConsentSettings consent, long timestamp, int taskId, long duration,
            boolean isRecording, ConsentSettings extra) {
        this.task = task;
        this.measurement = consent;
        this.timestamp = timestamp;
        this.sessionId = taskId;
        this.duration = duration;
        this.isRecording = isRecording;
        this.extra = extra;
    }

    @Override
    public final void run() {
        AppMeasurementService service = this.task;
        ConsentSettings consent = this.measurement;
        // Consent is applied before the refresh and the update call that follow, so both run with
        // it in place.
        service.applyConsent(consent);
        service.refreshState(false, this.timestamp);
        int taskId = this.sessionId;
        // The fifth argument is always true here; isRecording is passed through unchanged.
        AppMeasurementService.updateConsent(this.task, this.measurement, taskId, this.duration, true, this.isRecording);
        FeatureFlags.load();
        // The consent change is reported only when consentUpdateFlag is on.
        if (service.appContext.config.isEnabled(null, Constants.consentUpdateFlag)) {
            AppMeasurementService.checkConsentChange(service, consent, this.extra);
        }
    }
}
