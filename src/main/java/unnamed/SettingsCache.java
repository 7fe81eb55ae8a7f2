/*
 * Keeps one cache per content URI holding a key/value map read through a ContentResolver, and
 * resolves string keys against it. getInstance creates and registers instances under the class
 * lock. The map is loaded lazily on first use and kept in the volatile cache field, and clearAll
 * unregisters every instance's content observer and empties the registry.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Binder;
import android.os.StrictMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class SettingsCache implements Resolver {
    public static final String[] COLUMNS = new String[]{"key", "value"};
    /**
     * This per-URI registry is guarded by the SettingsCache class monitor in both getInstance and
     * clearAll.
     */
    public static final InstanceMap instances;

    static {
        instances = new InstanceMap();
    }

    public volatile Map cache;
    public final ContentObserverImpl observer;
    public final Object lock = new Object();
    public final ArrayList pendingListeners = new ArrayList();
    public final ContentResolver resolver;
    public final Uri uri;


    public SettingsCache(ContentResolver resolver, Uri uri) {
        this.observer = new ContentObserverImpl(this);
        // A null resolver or uri fails with NullPointerException at getClass, before any observer
        // is registered.
        resolver.getClass();
        uri.getClass();
        this.resolver = resolver;
        this.uri = uri;
        // A SecurityException here aborts construction, so getInstance returns null and caches
        // nothing.
        resolver.registerContentObserver(uri, false, this.observer);
    }

    public static SettingsCache getInstance(ContentResolver resolver, Uri uri) {
        SettingsCache settingsCache;
        synchronized (SettingsCache.class) {
            UriInstanceMap uriInstanceMap = instances;
            settingsCache = (SettingsCache) uriInstanceMap.getOrDefault(uri, null);
            if (settingsCache == null) {
                try {
                    settingsCache = new SettingsCache(resolver, uri);
                } catch (SecurityException unused) {
                    return null;
                }
                try {
                    // A SecurityException on put is ignored, and the new instance is still
                    // returned.
                    uriInstanceMap.put(uri, settingsCache);
                } catch (SecurityException unused) {
                }
            }
        }
        return settingsCache;
    }

    public synchronized static void clearAll() {
        Iterator it = instances.values().iterator();
        while (it.hasNext()) {
            SettingsCache settingsCache = (SettingsCache) it.next();
            settingsCache.resolver.unregisterContentObserver(settingsCache.observer);
        }
        instances.clear();
    }

    @Override
    public final Object resolve(String str) {
        // Returns null for a key absent from the map, including when loading failed and the empty
        // map is used.
        return (String) loadSettings().get(str);
    }

    public final Map loadSettings() {
        Map map = this.cache;
        // This is double-checked locking: the volatile read skips the lock once the map is loaded,
        // and the second read under the lock stops two threads from both querying.
        if (map == null) {
            synchronized (this.lock) {
                map = this.cache;
                if (map == null) {
                    // Disk reads are allowed for this thread during the query, and the previous
                    // policy is restored in finally.
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                    try {
                        SettingsQuery notificationStore = new SettingsQuery(this);
                        Object load;
                        try {
                            load = notificationStore.load();
                        } catch (SecurityException unused) {
                            // Retry under this process's own identity instead of the caller's
                            long clearCallingIdentity = Binder.clearCallingIdentity();
                            try {
                                load = notificationStore.load();
                            } finally {
                                Binder.restoreCallingIdentity(clearCallingIdentity);
                            }
                        }
                        map = (Map) load;
                    } catch (SecurityException | SQLiteException | IllegalStateException unused) {
                        // A failed load leaves cache null, so the next call queries again rather
                        // than caching the failure.
                        map = null;
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }
                    this.cache = map;
                }
            }
        }
        return map != null ? map : Collections.emptyMap();
    }
}
