/*
 * Queries the cache's URI through its content resolver and collects column 0 as keys and column 1
 * as values into a map.
 */
package unnamed;

import android.database.Cursor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** SettingsCache's load: every key and value row of its URI, read through its resolver. */
public final class SettingsQuery {
    public final SettingsCache settingsCache;

    public SettingsQuery(SettingsCache settingsCache) {
        this.settingsCache = settingsCache;
    }

    public final Object load() {
        // The cursor is closed on every exit path; if the resolver returns no cursor, the result
        // is an empty, unmodifiable map.
        try (Cursor cursor = settingsCache.resolver.query(settingsCache.uri, SettingsCache.COLUMNS, null, null, null)) {
            if (cursor == null) {
                return Collections.emptyMap();
            }
            Map<String, String> values = new HashMap<>();
            while (cursor.moveToNext()) {
                // If a key appears on more than one row, the value from the last row wins.
                values.put(cursor.getString(0), cursor.getString(1));
            }
            return values;
        }
    }
}
