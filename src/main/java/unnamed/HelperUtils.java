package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** The measurement runtime's event helpers. */
public final class HelperUtils {

    /**
     * The parameters an event keeps: those whose values are text, numbers, booleans or bundles,
     * without the names listed as excluded.
     */
    public final Bundle createEventBundle(String origin, String eventName, Bundle params, List<String> excluded, boolean userEvent) {
        Bundle bundle = params == null ? new Bundle() : new Bundle(params);
        for (String key : new ArrayList<>(bundle.keySet())) {
            Object value = bundle.get(key);
            if (excluded != null && excluded.contains(key)
                    || !(value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Bundle)) {
                bundle.remove(key);
            }
        }
        return bundle;
    }
}
