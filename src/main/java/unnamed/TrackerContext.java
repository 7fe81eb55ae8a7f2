package unnamed;

/** The measurement runtime as its activity trackers read it: its logger, settings and preferences, and whether it collects. */
public final class TrackerContext {
    public final AppContext appContext;
    public final Analytics logger;
    public final Settings3 settings;
    public final PlaybackState preferences;

    public TrackerContext(AppContext appContext) {
        this.appContext = appContext;
        this.logger = appContext.logger;
        this.settings = appContext.settings;
        this.preferences = appContext.playbackState;
    }

    public boolean isEnabled() {
        return appContext.isCollectionEnabled();
    }
}
