/*
 * Holds process-wide state: one scheduled executor, static flag holders recomputed from
 * preferences, the session and module configuration, and the lazily built download cache and
 * manager. onCreate sets the static instance before anything else, since refreshSettings,
 * getVersionName and updateWhatsAppFlag read it; it then primes DialogToastUtil and MediaCache,
 * starts background work, computes the flags and registers with Receptor so a non-zero status
 * recomputes them. refreshSettings ends by asking the active guide activity's drawer to rebuild,
 * so drawer entries follow the new flags. The lifecycle callbacks count started activities to run
 * ActionRunner when the first one starts and to shut down BookingCache DRM when the last one stops
 * outside a configuration change.
 */
package sky.com;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import sky.com.base.SEL;
import sky.com.model.Receptor;

import unnamed.ActionFileLoader;
import unnamed.ActionRunner;
import unnamed.CacheDataSourceFactory2;
import unnamed.DialogToastUtil;
import unnamed.DownloadTracker;
import unnamed.BookingCache;
import unnamed.ExecutorHolder2;
import unnamed.HttpDataSourceFactory;
import unnamed.Logger3;
import unnamed.MediaCache;
import unnamed.MediaManager;
import unnamed.ModuleConfig;
import unnamed.NotificationStore;
import unnamed.PrefsHelper;
import unnamed.VersionNumber;

public final class App
    extends MultiDexApplication
    implements Application.ActivityLifecycleCallbacks, Receptor.StatusListener {
    /**
     * One thread runs every task in submission and due-time order, so a long task delays all later
     * ones; scheduledExecutor is the same object under a second name.
     */
    public static final ScheduledExecutorService executor =
        Executors.newSingleThreadScheduledExecutor();
    public static final ScheduledExecutorService scheduledExecutor = executor;

    /**
     * The holders below are read under these names too: the same static values, whichever name.
     */
    public static final Flags flags = new Flags(), settings = flags, config = flags, appConfig = flags,
        user = flags, device = flags, deviceInfo = flags;
    /**
     * Features, RegionCheck and Flags expose only static members, so these instances carry no
     * state of their own and every alias reads the same values.
     */
    public static final Features features = new Features(), platform = features;
    public static final RegionCheck regionCheck = new RegionCheck(), region = regionCheck, regionInfo = regionCheck;
    /**
     * The application context, once onCreate has run.
     */
    public static App appContext;

    /**
     * Built once by getDownloadCache and reused; SimpleCache allows a single instance per folder,
     * so a second one over the same downloads folder would fail.
     */
    public SimpleCache cache;
    public DownloadManager downloadManager;
    /**
     * Shared by the cache and the download index so both use one database; whichever of
     * getDownloadCache or initDownloadManager runs first creates it.
     */
    public StandaloneDatabaseProvider databaseProvider;
    /**
     * Resolved on first use to the external files dir, or the internal files dir when external
     * storage is unavailable.
     */
    public File cacheDir;
    /**
     * Set in onCreate, before initDownloadManager can pass it to each HttpDataSourceFactory.
     */
    public String userAgent;
    /**
     * Goes up in onActivityStarted and down in onActivityStopped, so zero means no activity is
     * started.
     */
    public int startedActivityCount = 0;
    /**
     * Whether the last stopped activity was stopping for a configuration change; a restart after
     * it is then not treated as the app coming back.
     */
    public boolean changingConfigurations = false;
    public MediaManager mediaManager;
    public static App instance;

    /**
     * The boxed Boolean fields are unboxed wherever they are tested, so each gets a start value
     * here or in the static block and none is left null; refreshSettings overwrites most of them
     * on every call.
     */
    public static final class Flags {
        public static Boolean notFlag6;
        public static Boolean ppvEnabled;
        public static Boolean flag7Enabled;
        public static Boolean microphoneEnabled;
        public static Boolean flag12Enabled;
        public static Boolean notTabletOrMexico;
        public static final Boolean isMexico;
        public static final Boolean notMexico;
        public static boolean showPromo;
        public static Boolean statsEnabled;
        public static Boolean flagF;
        public static Boolean flagG;
        public static Boolean flagH;
        public static Boolean noMicrophoneFeature;
        public static Boolean controlEnabled;
        public static Boolean premiereEnabled;
        public static Boolean flag2Enabled;
        public static Boolean householdActivated;
        public static Boolean hasMicrophone;
        public static Boolean hasMicrophoneFeature;
        public static Boolean flag2AndActivated;
        public static Boolean flag1AndFlag3;
        public static Boolean hasWhatsApp;
        /** In-app chat: module 1 without WhatsApp, as flag1AndFlag3. */
        public static Boolean chatEnabled = Boolean.FALSE;
        /** Set by push messages, stored as "pref_world_cup_section". */
        public static Boolean worldCupEnabled = Boolean.FALSE;
        public static Boolean statementEnabled = Boolean.FALSE;
        public static Boolean registrationEnabled = Boolean.FALSE;
        public static Boolean registerEnabled = Boolean.FALSE;
        public static Boolean adultsEnabled = Boolean.TRUE;
        public static Boolean allCategoryEnabled = Boolean.FALSE;
        public static Boolean ppvAvailable = Boolean.FALSE;
        public static Boolean seriesRecordingEnabled = Boolean.FALSE;
        /** A valid session gives access to the World Cup content; without one, login is offered. */
        public static Boolean hasAccess = Boolean.FALSE;
        public static Boolean canLogin = Boolean.TRUE;
        /** Bitmap.getByteCount, API 12. */
        public static final boolean supportsByteCount = Build.VERSION.SDK_INT >= 12;

        static {

            // These start values hold only until the first refreshSettings call in onCreate.
            notFlag6 = Boolean.TRUE;
            ppvEnabled = Boolean.FALSE;
            flag7Enabled = Boolean.FALSE;
            microphoneEnabled = Boolean.FALSE;
            flag12Enabled = Boolean.FALSE;
            notTabletOrMexico = Boolean.FALSE;

            notMexico = !RegionCheck.isNotMexico;

            isMexico = RegionCheck.isNotMexico;

            showPromo = false;

            flagF = Boolean.FALSE;
            flagG = Boolean.TRUE;
            flagH = Boolean.FALSE;

            statsEnabled = Boolean.TRUE;

            noMicrophoneFeature = Boolean.FALSE;
            controlEnabled = Boolean.FALSE;
            premiereEnabled = Boolean.FALSE;
            flag2Enabled = Boolean.FALSE;
            householdActivated = Boolean.FALSE;
            hasMicrophone = Boolean.FALSE;
            hasMicrophoneFeature = Boolean.FALSE;
            flag2AndActivated = Boolean.FALSE;
            flag1AndFlag3 = Boolean.FALSE;
            hasWhatsApp = Boolean.FALSE;
        }
    }

    /**
     * Compares the device API level, as a string, with a minimum read from configuration 4 under
     * "mavca" when isNotMexico is true and "mavmx" otherwise. A missing configuration or key
     * throws, is caught and leaves null, so the result is then false: absent data never forces an
     * update. True only when VersionNumber orders the device value before the configured one.
     */
    public static boolean isUpdateRequired() {
        String minDeviceConfig;
        try {
            minDeviceConfig = ModuleConfig.getConfiguration(4)
                    .getString(RegionCheck.isNotMexico? "mavca" : "mavmx");
        } catch (Exception ignored) {
            minDeviceConfig = null;
        }
        String deviceVersion;
        try {
            deviceVersion = String.valueOf(Build.VERSION.SDK_INT);
        } catch (Exception ignored) {
            deviceVersion = null;
        }
        return minDeviceConfig != null &&
               deviceVersion != null &&
               new VersionNumber(deviceVersion)
                       .compareTo(new VersionNumber(minDeviceConfig)) < 0;
    }

    public final static class RegionCheck {
        /**
         * equalsIgnoreCase matches "mx" against "MX", so isNotMexico is false.
         */
        public static final boolean isNotMexico = !"mx".equalsIgnoreCase("MX");
    }

    public final static class Features {
        public final static boolean flagA = true;
        public final static boolean flagB = true;
        public final static boolean flagC = true;
        public final static boolean flagD = true;
        public final static boolean flagE = true;
        public final static boolean flagF = true;
        public final static boolean flagG = true;
        public final static boolean flagH = true;
        public final static boolean supportsMarshmallow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        public final static boolean supportsOreo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        public final static boolean supportsAndroid10 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        public final static boolean supportsAndroid12 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        public final static boolean supportsAndroid13 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        /**
         * Several names share one test, as supportsGetSize does with supportsDisplaySize, so
         * changing a base level moves all of its aliases.
         */
        public final static boolean supportsDisplaySize = Build.VERSION.SDK_INT >= 13;
        public final static boolean supportsGetSize = supportsDisplaySize;
        public final static boolean supportsViewAlpha = Build.VERSION.SDK_INT >= 11;
        public final static boolean supportsDividers = supportsViewAlpha;
        public final static boolean canScrollFromTop = supportsViewAlpha;
        public final static boolean animationsEnabled = Build.VERSION.SDK_INT >= 12;
        public final static boolean supportsComponentCallbacks = Build.VERSION.SDK_INT >= 14;
        public final static boolean canAnimateExpand = supportsComponentCallbacks;
        public final static boolean supportsSetBackground = Build.VERSION.SDK_INT >= 16;
        public final static boolean canSetBackground = supportsSetBackground;
        public final static boolean styledBackground = supportsSetBackground;
        public final static boolean sensorPortrait = Build.VERSION.SDK_INT >= 18;
        public final static boolean supportsExactAlarms = Build.VERSION.SDK_INT >= 19;
        public final static boolean supportsImmersive = supportsExactAlarms;
        public final static boolean rippleBackground = Build.VERSION.SDK_INT >= 21;
        /** Constant app features, like flagA to flagH. */
        public final static boolean darkTheme = true;
        public final static boolean usePreferencesTheme = true;
        public final static boolean btgEnabled = true;
    }

    /**
     * The PPV item lookup runs in these editions.
     */
    public final static class Edition {
        public final static boolean primary = true;
        public final static boolean secondary = false;
        public final static boolean extended = false;
    }

    /**
     * @return La versión actual de la aplicación, almacenada en el manifest.
     */
    public static String getVersionName() {
        // Reads instance, so it needs onCreate to have run; only a missing package is caught,
        // giving an empty string.
        try {
            return instance.getPackageManager().getPackageInfo(
                    instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The lock covers only handing the work to DialogToastUtil.postToUi, not running it.
     */
    public static synchronized void returnToGuide() {
        DialogToastUtil.postToUi(new Runnable() {
            @Override
            public void run() {
                // Nothing happens without an active guide activity; otherwise flags are
                // recomputed, the drawer's session item refreshed, and without a valid session the
                // guide is started again from the active instance.
                if (SKYGuideBaseActivity.activeInstance == null) return;
                refreshSettings(true);
                SKYGuideBaseActivity.activeInstance.drawerState.refreshSessionItem();
                if (!SEL.hasValidSession(SKYGuideBaseActivity.activeInstance)) {
                    SKYGuideBaseActivity.activeInstance.startActivity(
                            new Intent(SKYGuideBaseActivity.activeInstance, SKYGuideActivity.class));
                }
            }
        });
    }

    public static synchronized ScheduledFuture scheduleInSeconds(Runnable action, long seconds) {
        // The returned future lets callers cancel a pending task before it runs.
        return executor.schedule(action, seconds, TimeUnit.SECONDS);
    }

    /**
     * Recomputes the derived flags from the stored "pref_epg_sky" value, the session, stored
     * tokens and ModuleConfig, then rebuilds the drawer. Order matters: updateWhatsAppFlag must
     * run before flag1AndFlag3 reads hasWhatsApp, and flag2Enabled, flag7Enabled and flag12Enabled
     * must be set before the flags copied from them.
     */
    public static void refreshSettings(boolean animated) {
        final int cobertura = PrefsHelper.getInt("pref_epg_sky");
        // isGuide holds for 7, 8 or 15 and isTablet only for 6, so a value of 15 also makes
        // householdActivated possible while 6 turns off notFlag6 and the registration flags.
        final boolean isGuide =
            cobertura == 7 ||
            cobertura == 8 ||
            cobertura == 15;
        final boolean hasSession =
            SEL.hasValidSession(instance);
        final String tvActivationToken =
            PrefsHelper.getString("pref_s_hmc_activation_token");
        final String accountNumber =
            SEL.getAccountNumber(instance);
        final boolean isTablet =
            cobertura == 6;

        // ppvEnabled, flagF, premiereEnabled and statsEnabled are set false on every call,
        // whatever their start values.
        Flags.ppvEnabled = Boolean.FALSE;
        Flags.flagF = Boolean.FALSE;

        Flags.flag7Enabled = ModuleConfig.isEnabledFor(7);
        // Features.flagF is the constant true, so this follows module 11 alone.
        Flags.microphoneEnabled = ModuleConfig.isEnabledFor(11) && Features.flagF;
        Flags.flag12Enabled = ModuleConfig.isEnabledFor(12);
        // With isNotMexico false, this reduces to not isTablet; it also feeds both registration
        // flags.
        Flags.notTabletOrMexico = !isTablet && !RegionCheck.isNotMexico;

        // With isNotMexico false, controlEnabled equals isGuide and noMicrophoneFeature equals its
        // negation, so exactly one of the two is true after each call.
        Flags.controlEnabled = !RegionCheck.isNotMexico && isGuide;
        Flags.premiereEnabled = Boolean.FALSE;
        Flags.statsEnabled = Boolean.FALSE;
        Flags.flagH = !RegionCheck.isNotMexico;
        // Features.flagA is the constant true, so flagG is true after every call.
        Flags.flagG = Features.flagA;
        Flags.noMicrophoneFeature = !isGuide && !RegionCheck.isNotMexico;

        Flags.flag2Enabled = ModuleConfig.isEnabledFor(2);
        Flags.flag2AndActivated = Flags.flag2Enabled && hasSession;
        // hasMicrophone needs both module 3 and the device's microphone feature;
        // hasMicrophoneFeature is the device check alone.
        Flags.hasMicrophone = ModuleConfig.isEnabledFor(3) && instance.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        Flags.hasMicrophoneFeature = instance.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);

        // Whatsapp
        updateWhatsAppFlag(cobertura);

        Flags.flag1AndFlag3 = !Flags.hasWhatsApp && ModuleConfig.isEnabledFor(1) && Features.flagG;
        Flags.notFlag6 = !isTablet;
        Flags.chatEnabled = Flags.flag1AndFlag3;
        Flags.hasAccess = hasSession;
        // Read beside the flags their paired readers test: the statement is the session's, sign-up
        // sits with sign-in, the category grid's first tile is the World Cup's, and the programme
        // screen gates PPV on module 7 and series recording on module 12.
        Flags.statementEnabled = hasSession;
        Flags.registrationEnabled = Flags.registerEnabled = Flags.notTabletOrMexico;
        Flags.allCategoryEnabled = Flags.flag2Enabled;
        Flags.ppvAvailable = Flags.flag7Enabled;
        Flags.seriesRecordingEnabled = Flags.flag12Enabled;

        // && binds tighter than ||, so this requires a session, a stored value of 15, and either
        // an account number equal to the stored "pref:hmc_householdIdActivated" value or a stored
        // token starting with "token=". Example: session, 15 and no matching account but a token
        // starting with "token=" gives true; a stored 8 gives false whatever the tokens.
        Flags.householdActivated = hasSession &&
                                   cobertura == 15 &&
                                  (accountNumber != null && accountNumber.equals(PrefsHelper.getString("pref:hmc_householdIdActivated")) ||
                                   tvActivationToken != null && tvActivationToken.startsWith("token="));

        // With isNotMexico false this is true only for a value that is neither a guide nor a
        // tablet one and no session; for example a stored 0 without a session gives true, and
        // signing in turns it off.
        Flags.showPromo = !(RegionCheck.isNotMexico ||
                            isGuide ||
                            isTablet ||
                            hasSession);

        // The drawer is rebuilt only when a guide activity with a drawer exists; otherwise only
        // the static flags change.
        if (SKYGuideBaseActivity.activeInstance != null &&
            SKYGuideBaseActivity.activeInstance.drawerState != null) {
            SKYGuideBaseActivity.activeInstance.drawerState.rebuildDrawer(animated);
        }
    }

    /**
     * hasWhatsApp ends true only when module 10 is enabled, its configuration has a "url-" key for
     * this value (e.g. "url-8" for 8), and the consumer or business WhatsApp package is found; in
     * every other case, including instance still null, it is reset to false.
     */
    public static void updateWhatsAppFlag(int cobertura) {
        boolean isWhatsAppInstalled = false;
        final JSONObject whatsAppConfig = ModuleConfig.getConfiguration(10);
        final boolean isEnabled = ModuleConfig.isEnabledFor(10);
        if (isEnabled &&
            whatsAppConfig.has("url-" + cobertura)) {
            if (instance != null) {
                final PackageManager packageManager = instance.getPackageManager();
                try {
                    packageManager.getPackageInfo("com.whatsapp", 0);
                    isWhatsAppInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    final PackageManager businessPackageManager = instance.getPackageManager();
                    try {
                        businessPackageManager.getPackageInfo("com.whatsapp.w4b", 0);
                        isWhatsAppInstalled = true;
                    } catch (PackageManager.NameNotFoundException ignored) {}
                }
            }
        }

        Flags.hasWhatsApp = isWhatsAppInstalled;
    }

    /*
      DOWNLOADS ----------------------------------------------------------------------------------
    */

    public synchronized Cache getDownloadCache() {
        // synchronized keeps two threads from each building a SimpleCache over the same folder;
        // NoOpCacheEvictor never evicts, so stored downloads stay until removed.
        if (cache == null) {
            if (cacheDir == null && (cacheDir = getExternalFilesDir(null)) == null) {
                cacheDir = getFilesDir();
            }
            final File cacheFolder = new File(cacheDir, "downloads");
            final NoOpCacheEvictor evictor = new NoOpCacheEvictor();
            if (databaseProvider == null) {
                databaseProvider = new StandaloneDatabaseProvider(getApplicationContext());
            }
            cache = new SimpleCache(
                    cacheFolder, evictor, databaseProvider);
        }
        return cache;
    }

    /**
     * Builds the manager once: the download index sits on the shared database, then the "actions"
     * file and the "tracked_actions" file are loaded into it (last argument false, then true); an
     * IOException from either is ignored so the manager is still created.
     */
    public synchronized void initDownloadManager() {
        if (downloadManager == null) {

            if (databaseProvider == null) {
                databaseProvider = new StandaloneDatabaseProvider(getApplicationContext());
            }
            final DefaultDownloadIndex actionStore = new DefaultDownloadIndex(databaseProvider);

            try {
                if (cacheDir == null && (cacheDir = getExternalFilesDir(null)) == null) {
                    cacheDir = getFilesDir();
                }
                final File actionsFile = new File(cacheDir, "actions");
                ActionFileLoader.load(actionsFile, actionStore, false);
            }
            catch (final IOException ignored) {}
            try {
                if (cacheDir == null && (cacheDir = getExternalFilesDir(null)) == null) {
                    cacheDir = getFilesDir();
                }
                final File actionsFile = new File(cacheDir, "tracked_actions");
                ActionFileLoader.load(actionsFile, actionStore, true);
            }
            catch (final IOException ignored) {}

            // Downloads are fetched with userAgent and written through a CacheDataSource into
            // getDownloadCache, and mediaManager reads from that same cache, so both share the one
            // SimpleCache.
            downloadManager = new DownloadManager(this,
                    actionStore, new DefaultDownloaderFactory(new CacheDataSource.Factory().setCache(
                    getDownloadCache()).setUpstreamDataSourceFactory(new HttpDataSourceFactory(userAgent))));

            mediaManager = new MediaManager(this, new CacheDataSourceFactory2(getDownloadCache(),
                    new DownloadTracker(this, new HttpDataSourceFactory(userAgent)), new
                    FileDataSource.Factory(), null, 2), downloadManager);
        }
    }

    /*
      LIFECYCLE ----------------------------------------------------------------------------------
    */

    @Override
    public void onCreate() {
        super.onCreate();
        // This object is registered for activity lifecycle callbacks, which drive the
        // started-activity count below.
        registerActivityLifecycleCallbacks(this);

        // Set before anything else, since refreshSettings, updateWhatsAppFlag and getVersionName
        // read instance.
        instance = this;
        appContext = this;

        String versionName = "?";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {}

        // "?" stands in the version slot when the package lookup fails.
        userAgent = "GuiaOrbis/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.10.8";

        final Resources resources = instance.getResources();
        DialogToastUtil.density = resources.getDisplayMetrics().density;
        DialogToastUtil.isTablet = resources.getBoolean(R.bool.isTablet);
        // For example a density of 2.0 counts as high density, 1.5 does not.
        DialogToastUtil.isHighDensity = DialogToastUtil.density >= 2.0F;
        MediaCache.initialize();
        MediaCache.cleanExpired();
        final NotificationStore notificationStore = NotificationStore.getInstance();
        // Old reminders are invalidated off the main thread so start-up does not wait for them.
        ExecutorHolder2.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                notificationStore.invalidateOldReminders();
            }
        });
        PrefsHelper.putBoolean("pref_permission_storage_requested", true);
        // Below Android 13 there is no runtime notification permission, so it is marked as
        // requested there, or when it is already granted.
        if (!Features.supportsAndroid13 || DialogToastUtil.hasPermission(instance, "android.permission.POST_NOTIFICATIONS")) {
            PrefsHelper.putBoolean("pref_permission_notifications_requested", true);
        }
        // Without a stored "pref_keep_session" key the session is cleared at every process start,
        // before refreshSettings reads it.
        if (!PrefsHelper.hasKey(this, "pref_keep_session")) {
            SEL.clearSession(this);
        }
        final NotificationStore configurationStore = NotificationStore.getInstance();
        final Logger3 logger = new Logger3();
        // A new single-thread executor is created just for this save, apart from the shared
        // executors.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                configurationStore.saveConfiguration(logger);
            }
        });
        // Flags are computed after the session step above, so a cleared session already yields the
        // signed-out values.
        refreshSettings(true);

        // Listeners are held weakly; the loop looks for a live reference to this so a repeated
        // onCreate does not add it twice.
        if(Receptor.listeners == null) Receptor.listeners = new HashSet<>();

        boolean found = false;
        for (WeakReference<Receptor.StatusListener> listener : (HashSet<WeakReference<Receptor.StatusListener>>) Receptor.listeners) {
            if (listener.get() != null && listener.get().equals(this)) {
                found = true; break;
            }
        }
        if (!found) {
            final Receptor.StatusListener listener = this;
            Receptor.listeners.add(new WeakReference<Receptor.StatusListener>(listener));
        }
    }

    @Override
    public void onStatusChanged(int status) {
        // Status 0 is ignored; any other status recomputes flags and rebuilds the drawer.
        if (status != 0) refreshSettings(true);
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: the first activity brings the count to 1 and, if the last stop was not a
        // configuration change and the stored value is positive, ActionRunner runs; a rotation
        // stops then restarts with changingConfigurations true, so it is skipped.
        startedActivityCount++;

        if (startedActivityCount == 1 && !changingConfigurations) {
            int cobertura = PrefsHelper.getInt("pref_epg_sky");
            if (cobertura > 0) {
                ActionRunner.run(null);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Recorded before the decrement so the next onActivityStarted sees it; when the last
        // activity stops for good with BookingCache.initState 1 or 2, its DRM is shut down.
        changingConfigurations = activity.isChangingConfigurations();
        startedActivityCount--;

        if (startedActivityCount == 0 && !changingConfigurations
            && (BookingCache.initState == 1
             || BookingCache.initState == 2)) {
            BookingCache.shutdownDrm(this);
        }
    }
}
