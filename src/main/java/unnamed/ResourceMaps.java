package unnamed;

import java.util.HashMap;

/**
 * Fills resource tables two entries at a time.
 */
public final class ResourceMaps {
    public static void putDrawables(int drawable1, HashMap<String, Integer> map, String key1, int drawable2, String key2) {
        map.put(key1, drawable1);
        map.put(key2, drawable2);
    }
}
