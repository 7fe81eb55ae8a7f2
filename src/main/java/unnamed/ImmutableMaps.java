/*
 * Copies into a fresh HashMap before wrapping, so later changes to the source map don't show.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Unmodifiable copies of maps.
 */
public final class ImmutableMaps {
    private ImmutableMaps() {
    }

    public static Map copyOf(Map map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
