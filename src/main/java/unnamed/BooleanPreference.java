/*
 * Caches one boolean preference: get reads the stored value on its first call only and returns the
 * kept copy afterwards, while set writes through with apply and updates the copy, so later gets
 * see the new value without rereading.
 */
package unnamed;

/** A boolean kept under one key of a PlaybackState's preferences, read once and then kept. */
public final class BooleanPreference {
    public final PlaybackState preferences;
    public final String key;
    public final boolean defaultValue;
    public boolean loaded;
    public boolean value;

    public BooleanPreference(PlaybackState preferences, String key, boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final boolean get() {
        if (!loaded) {
            loaded = true;
            value = preferences.getPreferences().getBoolean(key, defaultValue);
        }
        return value;
    }

    public final void set(boolean value) {
        preferences.getPreferences().edit().putBoolean(key, value).apply();
        this.value = value;
        this.loaded = true;
    }
}
