/*
 * Handles an activity resume at the time captured when the task was built. It logs that time and
 * may restart engagement tracking from it. It then removes any pending delayed callback, clears
 * the stored activity flag, and refreshes the session timer while the service is enabled.
 */
package unnamed;

public final class ActivityResumedTask implements Runnable {
    public final ActivityTracker host;
    public final long timestamp;

    public ActivityResumedTask(ActivityTracker host, long timestamp) {
        this.host = host;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActivityTracker host = this.host;
        host.checkState();
        host.checkInitialized();
        Analytics logger = host.service.logger;
        long j = this.timestamp;
        AppContext.checkInitialized(logger);
        logger.verbose.log(Long.valueOf(j), "Activity resumed, time");
        // Engagement is reset when the feature is on or the stored flag says so
        boolean resetEngagement = host.service.settings.isFeatureEnabled();
        if (!resetEngagement) {
            PlaybackState preferences = host.service.preferences;
            AppContext.checkInitialized(preferences);
            // The flag is read here, before the later step sets it to false, so a flag that was
            // set before this resume can still trigger the reset.
            resetEngagement = preferences.activityFlag.get();
        }
        if (resetEngagement) {
            EngagementTracker engagement = host.engagement;
            engagement.tracker.checkState();
            engagement.timeout.cancel();
            // Setting the start and last time to the same timestamp makes the tracked engagement
            // span begin with zero length.
            engagement.startTime = j;
            engagement.lastTime = j;
        }
        // Drop a still pending delayed callback before clearing the flag
        DelayedCallbackHolder pending = host.pendingCallback;
        ActivityTracker owner = (ActivityTracker) pending.owner;
        owner.checkState();
        DelayedCallback callback = (DelayedCallback) pending.callback;
        if (callback != null) {
            owner.handler.removeCallbacks(callback);
        }
        PlaybackState ownerPreferences = owner.service.preferences;
        AppContext.checkInitialized(ownerPreferences);
        ownerPreferences.activityFlag.set(false);
        SessionTimer sessionTimer = host.sessionTimer;
        sessionTimer.tracker.checkState();
        TrackerBase tracker = sessionTimer.tracker;
        // The update uses the current wall-clock time, not the constructor's timestamp.
        if (tracker.service.isEnabled()) {
            sessionTimer.update(false, System.currentTimeMillis());
        }
    }
}
