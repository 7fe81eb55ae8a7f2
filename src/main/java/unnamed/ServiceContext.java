package unnamed;

import android.content.Context;

/** The measurement runtime as its activity trackers read it: its preferences, and whether it collects. */
public class ServiceContext extends AppContext {
    public final PlaybackState preferences = playbackState;

    public ServiceContext(Context context) {
        super(context);
    }

    public final boolean isEnabled() {
        return isCollectionEnabled();
    }

    public static void checkLogger(Object logger) {
        checkInitialized(logger);
    }

    public static void checkPreferences(Object preferences) {
        checkInitialized(preferences);
    }
}
