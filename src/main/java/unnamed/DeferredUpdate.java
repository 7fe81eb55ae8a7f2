/*
 * Runs a consent update as a deferred task. It applies the stored settings to the target, then
 * passes them with the stored position, timestamp and enabled flag to the static update. Only when
 * the configuration reports the consent-update flag as on does it compare them with the fallback
 * settings.
 */
package unnamed;

/**
 * Applies the stored settings to the target and, when a configuration flag is set,
 * passes them with the second settings object to a follow-up step.
 */
public final class DeferredUpdate implements Runnable {

    public final ConsentSettings item;
    public final int position;
    public final long timestamp;
    public final AppMeasurementService target;
    public final boolean enabled;
    public final ConsentSettings fallback;

    public DeferredUpdate(AppMeasurementService target, ConsentSettings item, int position, long timestamp, boolean enabled, ConsentSettings fallback) {
        this.target = target;
        this.item = item;
        this.position = position;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.fallback = fallback;
    }

    @Override
    public final void run() {
        AppMeasurementService dependencies = this.target;
        ConsentSettings script = this.item;
        dependencies.applyConsent(script);
        int events = this.position;
        long startTime = this.timestamp;
        // The fifth argument is always false. Only the last flag comes from the constructor.
        AppMeasurementService.updateConsent(this.target, script, events, startTime, false, this.enabled);
        // Flags are loaded before the configuration is asked about the consent-update flag.
        FeatureFlags.load();
        if (dependencies.services.config.isEnabled(null, Constants.consentUpdateFlag)) {
            AppMeasurementService.checkConsentChange(this.target, this.item, this.fallback);
        }
    }
}
