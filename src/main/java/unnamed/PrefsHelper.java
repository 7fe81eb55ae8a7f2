/*
 * All reads and writes go to the default SharedPreferences, of the given Context or of
 * App.instance when it is null. Many methods are aliases that route to one core getter or setter.
 * Writes use apply, which commits in the background, so a read right after sees the new value but
 * the disk may not have it yet.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import sky.com.App;

/**
 * The app's settings, kept in the default SharedPreferences. The calls without a Context use the
 * application. Missing keys read as 0, false or null.
 */
public final class PrefsHelper {

    public static SharedPreferences getPreferences(Context context) {
        // A null context selects App.instance, which is how every Context-free overload reaches
        // the same file.
        return PreferenceManager.getDefaultSharedPreferences(context != null ? context : App.instance);
    }

    public static SharedPreferences.Editor edit(Context context) {
        return getPreferences(context).edit();
    }

    public static boolean hasKey(Context context, String key) {
        return getPreferences(context).contains(key);
    }

    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    /**
     * Same as getBoolean(null, key): false when the key is absent.
     */
    public static boolean getBoolean(String key) {
        return getBoolean(null, key);
    }

    public static boolean getBooleanPref(Context context, String key) {
        return getBoolean(context, key);
    }

    public static boolean readBoolean(Context context, String key) {
        return getBoolean(context, key);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        edit(context).putBoolean(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(null, key, value);
    }

    public static void putBooleanGlobal(String key, boolean value) {
        putBoolean(null, key, value);
    }

    /**
     * An absent key reads as 0, which cannot be told apart from a stored 0 without hasKey.
     */
    public static int getInt(String key) {
        return getPreferences(null).getInt(key, 0);
    }

    public static int getIntPref(String key) {
        return getInt(key);
    }

    /** The value comes first: putInt(5, "pref_epg_sky"). */
    public static void putInt(int value, String key) {
        edit(null).putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return getPreferences(null).getLong(key, 0L);
    }

    /**
     * Value first, key second, as in putInt.
     */
    public static void putLong(long value, String key) {
        edit(null).putLong(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static String getString(String key) {
        return getString(null, key);
    }

    /** A null value removes the key. */
    public static void saveString(Context context, String key, String value) {
        // Storing null as a string is avoided by removing the key, so getString then returns null
        // again.
        if (value == null) {
            edit(context).remove(key).apply();
        } else {
            edit(context).putString(key, value).apply();
        }
    }

    public static void putString(String key, String value) {
        saveString(null, key, value);
    }

    /**
     * The value comes before the key here, unlike putString.
     */
    public static void setCached(String value, String key) {
        saveString(null, key, value);
    }

    public static void remove(String key) {
        edit(null).remove(key).apply();
    }

    /** Stores the current time under the key; elapsedSince reads it back. */
    public static void saveTimestamp(Context context, String key) {
        edit(context).putLong(key, System.currentTimeMillis()).apply();
    }

    public static void saveTimestamp(String key) {
        saveTimestamp(null, key);
    }

    /** Milliseconds since saveTimestamp stored the key; the current time when it never did. */
    public static long elapsedSince(Context context, String key) {
        // A stored 1,000 ms before now gives 1000; a never-saved key reads as 0, so the result is
        // the whole current epoch time.
        return System.currentTimeMillis() - getPreferences(context).getLong(key, 0L);
    }

    /** The name the user gave a receptor, by its serial number. */
    public static String getStoredName(Context context, String serial) {
        // The key is "pref_receptor_name_" plus the serial, so each receptor has its own entry;
        // saveReceptorName writes the same key and a null name removes it.
        return getString(context, "pref_receptor_name_" + serial);
    }

    public static void saveReceptorName(String serial, String name) {
        putString("pref_receptor_name_" + serial, name);
    }
}
