package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Crashlytics' custom keys of a session, as CacheSyncCall reads them for writing. */
public final class KeysMap {
    public final Map<String, String> keys = new HashMap<>();

    public final synchronized Map<String, String> getKeys() {
        return Collections.unmodifiableMap(new HashMap<>(keys));
    }
}
