package unnamed;

import android.content.SharedPreferences;

/**
 * The measurement frontend: the consent and the data collection the app sets. Consent is kept in
 * the measurement preferences with the priority of its source (a lower number wins) and its time.
 */
public class AppMeasurementService {
    public final AppContext appContext;
    /** The same runtime, as DeferredUpdate reads it. */
    public final AppContext services;
    /** The same runtime, as the dispatched tasks (DispatchTask2) read it. */
    public final AppContext app;
    public ConsentSettings consent;
    public long lastActivityTime;
    public boolean collectionEnabled;

    public AppMeasurementService(AppContext appContext) {
        this.appContext = appContext;
        this.services = appContext;
        this.app = appContext;
        this.collectionEnabled = appContext.isCollectionEnabled();
    }

    public final void applyConsent(ConsentSettings consent) {
        this.consent = consent;
    }

    public final void refreshState(boolean force, long timestamp) {
        if (force || timestamp > lastActivityTime) {
            lastActivityTime = timestamp;
            appContext.timeRecorder.record(timestamp);
        }
    }

    /** Keeps the consent when its source's priority is at least that of the kept one. */
    public static void updateConsent(AppMeasurementService service, ConsentSettings consent, int priority, long timestamp, boolean clearData, boolean enabled) {
        SharedPreferences preferences = service.appContext.playbackState.getPreferences();
        if (priority <= preferences.getInt("consent_source", 100)) {
            preferences.edit().putString("consent_settings", consent.toString()).putInt("consent_source", priority)
                    .putLong("consent_time", timestamp).putBoolean("consent_enabled", enabled).apply();
        }
    }

    /** Logs a change of analytics storage consent. */
    public static void checkConsentChange(AppMeasurementService service, ConsentSettings consent, ConsentSettings previous) {
        Boolean before = previous == null ? null : previous.analyticsStorage;
        if (before != consent.analyticsStorage) {
            service.appContext.analytics.debugLogger.log("Analytics storage consent changed", before, consent.analyticsStorage);
        }
    }

    /** Work on the frontend runs on the runtime's worker thread. */
    public final void checkThread() {
        appContext.store.flush();
    }

    public final void checkInitialized() {
        AppContext.checkInitialized(appContext);
    }

    /** Data collection as the app sets it (fromApp) or as the manifest's default gives it. */
    public final void setMeasurementEnabled(Boolean enabled, boolean fromApp) {
        appContext.collectionOverride = enabled;
        updateCollection();
    }

    public final void updateCollection() {
        collectionEnabled = appContext.isCollectionEnabled();
    }
}
