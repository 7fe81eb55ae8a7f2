package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/**
 * The measurement runtime's parts: its preferences, logger and session tracking, and the count of
 * components made and initialized. A part that isn't made (null) or not yet initialized fails its
 * check.
 */
public class AppContext {
    public final Context context;
    public final Analytics analytics = new Analytics();
    /** The same logger, as the service's parts read it. */
    public final Analytics logger = analytics;
    public final PlaybackState playbackState;
    public final TimeRecorder timeRecorder = new TimeRecorder();
    public final HelperUtils utils = new HelperUtils();
    /** The same helpers, as the upload tasks read them. */
    public final HelperUtils helper = utils;
    public final Settings3 config = new Settings3();
    /** The same Android context, as the dispatcher's tasks read it. */
    public final Context androidContext;
    /** The same configuration, as the advertising id provider reads it. */
    public final Settings3 settings = config;
    public final Clock clock = DefaultClock.getInstance();
    public final MeasurementWorker store = new MeasurementWorker();
    /** The same worker, as the app's stored info (SyncItem) reads it. */
    public final MeasurementWorker syncStore = store;
    /** The same worker, as the lifecycle tasks (ScheduledTask) post to it. */
    public final MeasurementWorker scheduler = store;
    public final EventDispatcher eventDispatcher = new EventDispatcher(this);
    /** Data collection as set by the app; null leaves it on. */
    public Boolean collectionOverride;
    public int componentCount;
    public int initializedCount;

    public AppContext(Context context) {
        this.context = context;
        this.androidContext = context;
        this.playbackState = new PlaybackState() {
            @Override
            public SharedPreferences getPreferences() {
                return AppContext.this.context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
            }
        };
    }

    public final void onComponentInitialized() {
        initializedCount++;
    }

    public final boolean isCollectionEnabled() {
        return collectionOverride == null || collectionOverride;
    }

    public final boolean isEnabled() {
        return isCollectionEnabled();
    }

    /** The link to the measurement service that sends the client's data. */
    public final EventDispatcher serviceClient() {
        return eventDispatcher;
    }

    public final boolean isBlocked() {
        return !isCollectionEnabled();
    }

    public final EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public final TimeRecorder timeRecorder() {
        return timeRecorder;
    }

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        if (component instanceof LazyInitComponent && !((LazyInitComponent) component).initialized
                || component instanceof DeferredInitializer && !((DeferredInitializer) component).initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }

    public static void checkInit(Object component) {
        checkInitialized(component);
    }

    public static void checkNotNull(Object component) {
        checkInitialized(component);
    }

    public static void checkActive(Object component) {
        checkInitialized(component);
    }

    public static void requireInitialized(Object component) {
        checkInitialized(component);
    }

    public static void ensureInitialized(Object component) {
        checkInitialized(component);
    }

    public static void checkLogger(Analytics logger) {
        checkInitialized(logger);
    }

    public static void checkUtils(HelperUtils utils) {
        checkInitialized(utils);
    }
}
