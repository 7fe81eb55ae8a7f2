package unnamed;

import androidx.collection.ArrayMap;

/**
 * AndroidX's ArrayMap under the name the copies use (instances by URI, pending callbacks by key,
 * a window's insets listeners).
 */
public class UriInstanceMap extends ArrayMap {
}
