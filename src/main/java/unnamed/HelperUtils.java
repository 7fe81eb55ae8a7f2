package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzat;
import com.google.android.gms.measurement.internal.zzav;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/** The measurement runtime's event and result helpers. */
public final class HelperUtils {

    /** An MD5 digest, or null when the platform has none. */
    public static MessageDigest getMd5Digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Whether a name is the measurement's own (it starts with "_", as "_ln" does), not the app's. */
    public static boolean isReservedName(String name) {
        return name != null && name.startsWith("_");
    }

    /** The conditional user properties as bundles, each with its app id. */
    public static ArrayList<Bundle> fromParcels(List<zzab> properties) {
        ArrayList<Bundle> bundles = new ArrayList<>();
        if (properties != null) {
            for (zzab property : properties) {
                bundles.add(property.toBundle());
            }
        }
        return bundles;
    }

    public final void deliverResult(ResultCallback listener, ArrayList result) {
        listener.onResult(result);
    }

    /** Hands the bytes to the listener under the answer's key r. */
    public final void reportResult(ScreenListener listener, byte[] bytes) {
        Bundle answer = new Bundle();
        answer.putByteArray("r", bytes);
        listener.onResult(answer);
    }

    /**
     * The event of that name with the parameters it keeps (see createEventBundle), or null when no
     * name is given: a conditional property may lack any of its events.
     */
    public final zzav createEvent(String appId, String name, Bundle params, String origin, long timestamp, boolean userEvent) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        return new zzav(name, new zzat(createEventBundle(origin, name, params, null, userEvent)), origin, timestamp);
    }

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
