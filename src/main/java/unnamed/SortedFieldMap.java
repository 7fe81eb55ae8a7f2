/*
 * Keeps fields ordered by PrioritizedItem's compareTo. putField binary-searches the list and
 * replaces a found value in place; otherwise it inserts at the search point, moving the list's
 * last entry into the map when the list is full. Equality and hash combine both halves, so two
 * maps are equal only when the same entries sit in the same half.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A FieldSet's fields: the first maxArraySize fields in order in a list of entries, any more in a
 * sorted map. makeImmutable freezes both.
 */
public final class SortedFieldMap {
    public final int maxArraySize;
    public final List sortedEntries = new ArrayList();
    public Map extraEntries = new TreeMap();
    public boolean immutable;

    public SortedFieldMap(int maxArraySize) {
        this.maxArraySize = maxArraySize;
    }

    /** Sets the field's value and returns the one it replaces, or null. */
    public Object putField(PrioritizedItem key, Object value) {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
        // The search covers only the list; when the key is absent, low ends at its insertion
        // index.
        int low = 0;
        int high = sortedEntries.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            Map.Entry entry = (Map.Entry) sortedEntries.get(mid);
            int order = key.compareTo(entry.getKey());
            if (order == 0) {
                return entry.setValue(value);
            }
            if (order < 0) {
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }
        // A key that sorts after every list slot goes straight to the map, which replaces and
        // returns any earlier value for it.
        if (low >= maxArraySize) {
            return extraEntries.put(key, value);
        }
        // Keeps the list at most maxArraySize long. With maxArraySize 2 and keys [A, C], putting B
        // moves C to the map and leaves [A, B].
        if (sortedEntries.size() == maxArraySize) {
            Map.Entry last = (Map.Entry) sortedEntries.remove(maxArraySize - 1);
            extraEntries.put(last.getKey(), last.getValue());
        }
        sortedEntries.add(low, new AbstractMap.SimpleEntry(key, value));
        return null;
    }

    public void makeImmutable() {
        // Only the map is wrapped; the list stays an ArrayList and is guarded by the immutable
        // check in putField.
        if (!immutable) {
            extraEntries = Collections.unmodifiableMap(extraEntries);
            immutable = true;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SortedFieldMap)) {
            return false;
        }
        SortedFieldMap map = (SortedFieldMap) other;
        return sortedEntries.equals(map.sortedEntries) && extraEntries.equals(map.extraEntries);
    }

    @Override
    public int hashCode() {
        return sortedEntries.hashCode() + extraEntries.hashCode();
    }
}
