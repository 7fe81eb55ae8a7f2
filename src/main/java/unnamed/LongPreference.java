/*
 * Caches one long from the PlaybackState's preferences. The first get reads it, or defaultValue
 * when none is stored, and later gets return the kept value. set stores the value with apply and
 * updates the cache at once.
 */
package unnamed;

/** A long kept under one key of a PlaybackState's preferences, read once and then kept. */
public final class LongPreference {
    public final PlaybackState preferences;
    public final String key;
    public final long defaultValue;
    public boolean loaded;
    public long value;

    public LongPreference(PlaybackState preferences, String key, long defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long get() {
        // A separate loaded flag is used, so a kept value equal to the default is not read again.
        if (!loaded) {
            loaded = true;
            value = preferences.getPreferences().getLong(key, defaultValue);
        }
        return value;
    }

    public final void set(long value) {
        preferences.getPreferences().edit().putLong(key, value).apply();
        this.value = value;
        this.loaded = true;
    }
}
