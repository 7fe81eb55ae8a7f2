/*
 * Task that stores a session timeout in the owner's playback state and then logs it verbosely.
 * Both the playback state and the logger are checked as initialized before use, so a missing one
 * stops the task before the value is set or logged.
 */
package unnamed;

public final class SessionTimeoutSetter implements Runnable {
    public final PlaySessionHolder owner;
    public final long timeout;

    public SessionTimeoutSetter(PlaySessionHolder owner, long timeout) {
        this.owner = owner;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        PlaySessionHolder component = this.owner;
        PlaybackState preferences = component.appContext.playbackState;
        AppContext.checkInitialized(preferences);
        preferences.sessionTimeout.set(this.timeout);
        Analytics logger = component.appContext.logger;
        AppContext.checkInitialized(logger);
        logger.verbose.log(Long.valueOf(this.timeout), "Session timeout duration set");
    }
}
