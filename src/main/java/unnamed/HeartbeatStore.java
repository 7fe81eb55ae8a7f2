/*
 * Reads and wipes the unsent heartbeats kept in shared preferences, where each key is a user agent
 * and its value is a string set of dates.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Heartbeats not yet sent, in preferences: one string set of dates per user agent.
 */
public final class HeartbeatStore {
    private final SharedPreferences preferences;

    public HeartbeatStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public final synchronized ArrayList entries() {
        ArrayList<HeartbeatEntry> entries = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Preference values of any other type are skipped, so only set-valued keys become
            // entries.
            if (entry.getValue() instanceof Set) {
                entries.add(new HeartbeatEntry(entry.getKey(), new ArrayList<>((Set<String>) entry.getValue())));
            }
        }
        return entries;
    }

    public final synchronized void clear() {
        // Clearing removes every key in these preferences, and commit writes synchronously.
        preferences.edit().clear().commit();
    }
}
