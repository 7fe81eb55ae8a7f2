package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;

/**
 * Small helpers that R8 gathered into one class: running several SQL statements on a Room
 * database (AppDatabase's migrations), one-entry annotation maps (the encoders) and two-number
 * messages (bounds and format errors).
 */
public final class MapBuilder {

    /** Runs each statement in order; the first one that fails stops the rest. */
    public static void execAll(SupportSQLiteDatabase db, String... statements) {
        for (String sql : statements) {
            db.execSQL(sql);
        }
    }

    public static HashMap of(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static HashMap mapOf(Object key, Object value) {
        return of(key, value);
    }

    public static HashMap singleEntry(Object key, Object value) {
        return of(key, value);
    }

    /** join(5, 4, "Index > length: ", ", ") gives "Index > length: 5, 4". */
    public static String join(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }

    public static String joinNumbers(int first, int second, String prefix, String separator) {
        return join(first, second, prefix, separator);
    }
}
