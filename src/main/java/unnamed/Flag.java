/*
 * Resolves a named setting from an override, a cached copy, or a remote supplier, and falls back
 * to a default when none of these gives a value. getValue tries them in that order. Off the main
 * thread, it first refreshes cachedValue on every flag in Constants.flags and then reads this
 * flag's supplier again. The static refreshLock guards both the cache writes and the main-thread
 * read across all flags, and the volatile cachedValue makes those writes visible to other threads.
 */
package unnamed;

import com.google.android.gms.common.util.VisibleForTesting;

import java.util.List;

@VisibleForTesting
public final class Flag {
    public static final Object refreshLock = new Object();
    public final Object defaultValue;
    public final Object fallbackValue;
    public final String name;
    public final SupplierValue remoteSource;
    public final Object lock = new Object();
    /**
     * Null means nothing is cached, and a main-thread read then returns defaultValue.
     */
    public volatile Object cachedValue = null;

    public Flag(String name, Object defaultValue, Object fallbackValue, SupplierValue remoteSource) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.fallbackValue = fallbackValue;
        this.remoteSource = remoteSource;
    }

    public final Object getValue(Object override) {
        synchronized (this.lock) {
        }

        // 1. Explicit override takes priority
        if (override != null) {
            return override;
        }

        // 2. No shared instance yet: return the default
        if (ViewUtilsHelper.sharedInstance == null) {
            return this.defaultValue;
        }

        // 3. On the main thread only the cached value is used
        synchronized (refreshLock) {
            if (ViewUtilsHelper.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }

        // 4. Refresh the cached values of all registered flags
        try {
            // The refresh overwrites the cache of every registered flag, including this one, each
            // write taken under refreshLock.
            for (Flag flag : (List<Flag>) Constants.flags) {
                if (ViewUtilsHelper.isMainThread()) {
                    throw new IllegalStateException(
                            "Refreshing flag cache must be done on a worker thread.");
                }
                Object value = null;
                try {
                    SupplierValue flagSource = flag.remoteSource;
                    if (flagSource != null) {
                        // The value stays null when a flag has no source or its source throws
                        // IllegalStateException, which clears that flag's cache.
                        value = flagSource.get();
                    }
                } catch (IllegalStateException e) {
                    // ignore
                }
                synchronized (refreshLock) {
                    flag.cachedValue = value;
                }
            }
        } catch (SecurityException e) {
            // ignore
        }

        // 5. Last resort: read from remote source directly
        SupplierValue source = this.remoteSource;
        // This direct read is not stored in cachedValue. Only the refresh loop above writes the
        // cache.
        if (source == null) {
            return this.defaultValue;
        }
        try {
            return source.get();
        } catch (SecurityException e2) {
            return this.defaultValue;
        } catch (IllegalStateException e3) {
            return this.defaultValue;
        }
    }
}
