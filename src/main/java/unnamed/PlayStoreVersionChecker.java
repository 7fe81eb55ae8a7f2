/*
 * Decides whether the installed Play Store is new enough for the Install Referrer check by reading
 * its package version code. It logs through the AppContext's analytics logger whenever the check
 * cannot be made.
 */
package unnamed;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

/**
 * PlayStore version checker class.
 */
public final class PlayStoreVersionChecker {
    public final AppContext host;

    public PlayStoreVersionChecker(ComponentHost componentHost) {
        host = componentHost.appContext;
    }

    @VisibleForTesting
    public final boolean isPlayStoreVersionSupported() {
        AppContext host = this.host;
        int versionCode;
        try {
            PackageManagerWrapper packageManager = Wrappers.packageManager(host.context);
            // A missing package manager, or any exception while reading the package info, counts
            // as unsupported. The case is logged, after confirming analytics is initialized, and
            // false is returned.
            if (packageManager == null) {
                Analytics analytics = host.analytics;
                AppContext.requireInitialized(analytics);
                analytics.logger.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            versionCode = packageManager.getPackageInfo("com.android.vending", 128).versionCode;
        } catch (Exception e) {
            Analytics analytics = host.analytics;
            AppContext.requireInitialized(analytics);
            analytics.logger.logWithDetail(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
        // Supported only at or above this version code.
        return versionCode >= 80837300;
    }
}
