/*
 * Holds content metadata as an unmodifiable map from string keys to byte arrays, implementing
 * ExoPlayer's ContentMetadata. withChanges builds a new instance by copying the map, dropping
 * removed keys and encoding edited values to bytes; it returns the same instance when the result
 * matches. The typed get methods decode stored bytes back, as UTF-8 for strings and eight
 * big-endian bytes for longs. Equality and hashing compare byte contents rather than array
 * identity, and the hash is computed once and cached.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.ContentMetadataMutations;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Immutable map of string keys to byte array values. */
public final class Headers2 implements ContentMetadata {
    /**
     * Shared instance with no entries.
     */
    public static final Headers2 EMPTY = new Headers2(Collections.emptyMap());
    /** Cached hash code, 0 until first computed. */
    public int hashCodeCache;
    public final Map values;

    public Headers2() {
        this(Collections.emptyMap());
    }

    /**
     * Compares sizes first, then each key of first with Arrays.equals, so distinct arrays with the
     * same bytes match; a key missing from second gives null there, so {a:[1]} against {b:[1]} has
     * equal size but fails on a.
     */
    public static boolean mapsEqual(Map first, Map second) {
        if (first.size() != second.size()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) first.entrySet()) {
            if (!Arrays.equals((byte[]) entry.getValue(), (byte[]) second.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    public final Headers2 withChanges(ContentMetadataMutations changes) {
        Map current;
        // Works on a copy so this instance's map is never changed; current keeps the original for
        // the comparison at the end.
        HashMap merged = new HashMap<>(current = this.values);
        List removed = Collections.unmodifiableList(new ArrayList<>(changes.getRemovedValues()));
        // Removals run before edits, so a key that is both removed and edited ends up with the
        // edited value.
        for (int i = 0; i < removed.size(); i++) {
            merged.remove(removed.get(i));
        }
        HashMap edited = new HashMap<>(changes.getEditedValues());
        // Byte array values are copied so later changes to the caller's arrays don't reach the
        // stored map.
        for (Map.Entry entry : (Set<Map.Entry>) edited.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                entry.setValue(Arrays.copyOf(bytes, bytes.length));
            }
        }
        Map editedView = Collections.unmodifiableMap(edited);
        for (String key : (Set<String>) editedView.keySet()) {
            Object value = editedView.get(key);
            byte[] bytes;
            // values are stored as bytes: longs big-endian, strings as UTF-8
            if (value instanceof Long) {
                // For example 1L becomes the eight bytes 00 00 00 00 00 00 00 01.
                bytes = ByteBuffer.allocate(8).putLong(((Long) value).longValue()).array();
            } else if (value instanceof String) {
                bytes = ((String) value).getBytes(Charset.forName("UTF-8"));
            } else {
                // Any other value type, including null, is rejected with IllegalArgumentException.
                if (!(value instanceof byte[])) {
                    throw new IllegalArgumentException();
                }
                bytes = (byte[]) value;
            }
            merged.put(key, bytes);
        }
        // Avoids creating a new instance when the changes leave the content as it was.
        if (mapsEqual(current, merged)) {
            return this;
        }
        return new Headers2(merged);
    }

    @Override
    public final byte[] get(String name, byte[] defaultValue) {
        byte[] bytes = (byte[]) values.get(name);
        // Returns a copy so callers cannot change the stored bytes.
        return bytes != null ? Arrays.copyOf(bytes, bytes.length) : defaultValue;
    }

    @Override
    public final String get(String name, String defaultValue) {
        byte[] bytes = (byte[]) values.get(name);
        return bytes != null ? new String(bytes, Charset.forName("UTF-8")) : defaultValue;
    }

    @Override
    public final long get(String name, long defaultValue) {
        byte[] bytes = (byte[]) values.get(name);
        // getLong reads the first eight bytes big-endian; a stored value shorter than eight bytes
        // throws BufferUnderflowException.
        return bytes != null ? ByteBuffer.wrap(bytes).getLong() : defaultValue;
    }

    @Override
    public final boolean contains(String name) {
        return values.containsKey(name);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class type = o.getClass();
            // Only exactly Headers2 is equal; other ContentMetadata types are not.
            if (Headers2.class == type) {
                Map otherValues = ((Headers2) o).values;
                return mapsEqual(this.values, otherValues);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Zero doubles as "not computed", so content whose hash sums to 0 is recomputed on each
        // call; summing key hash XOR array hash per entry makes the result independent of
        // iteration order.
        if (hashCodeCache == 0) {
            int hash = 0;
            for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                int keyHash = ((String) entry.getKey()).hashCode();
                hash += Arrays.hashCode((byte[]) entry.getValue()) ^ keyHash;
            }
            hashCodeCache = hash;
        }
        return hashCodeCache;
    }

    public Headers2(Map map) {
        // Wraps the given map as a view, so later changes the caller makes to map still show
        // through.
        values = Collections.unmodifiableMap(map);
    }
}
