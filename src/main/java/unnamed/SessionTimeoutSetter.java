package unnamed;

/**
 * Stores the session timeout in preferences, then logs it at verbose level.
 */
public final class SessionTimeoutSetter implements Runnable {
    public final SessionController owner;
    public final long timeout;

    public SessionTimeoutSetter(SessionController owner, long timeout) {
        this.owner = owner;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        HostedComponent component = this.owner;
        PreferenceStore preferences = component.host.preferences;
        // Preferences and logger are each checked right before use, so a missing logger fails only
        // after the timeout is already stored.
        ServiceComponents.checkPreferences(preferences);
        preferences.sessionTimeout.set(this.timeout);
        EventLogger logger = component.host.logger;
        ServiceComponents.checkLogger(logger);
        logger.verbose.log(Long.valueOf(this.timeout), "Session timeout duration set");
    }
}
