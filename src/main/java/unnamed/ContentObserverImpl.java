package unnamed;

import android.database.ContentObserver;

/**
 * Watches a SettingsCache's URI: a change drops the loaded settings and bumps the flags' config
 * version, so every flag loads its value again.
 */
public final class ContentObserverImpl extends ContentObserver {
    public final SettingsCache settingsCache;

    public ContentObserverImpl(SettingsCache settingsCache) {
        super(null);
        this.settingsCache = settingsCache;
    }

    @Override
    public final void onChange(boolean selfChange) {
        synchronized (settingsCache.lock) {
            settingsCache.cache = null;
            PhenotypeFlag.configVersion.incrementAndGet();
        }
    }
}
