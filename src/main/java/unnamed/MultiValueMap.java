/*
 * Maps each key to one or many values. addValue grows a key's entry, put replaces it with a single
 * value, and get returns null, the single value or a list depending on the count. The other Map
 * methods pass straight to the backing map. The ConcurrentMap-only operations need concurrentMap,
 * which of the constructors only the copy constructor sets (when copying an instance that already
 * has one); otherwise they throw UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.eclipse.jetty.util.LazyList;

/**
 * Values are kept in LazyList form. get unwraps them, while the Map views expose the stored
 * form.
 */
public class MultiValueMap implements ConcurrentMap, Serializable {
    /**
     * Backing store: a HashMap, or the very same object as concurrentMap when copied from an
     * instance that has one.
     */
    public final AbstractMap map;
    public ConcurrentHashMap concurrentMap;

    public MultiValueMap() {
        this.map = new HashMap();
    }

    public MultiValueMap(int initialCapacity) {
        this.map = new HashMap(initialCapacity);
    }

    /**
     * Only the outer map is copied, so list values are shared with other, and addValue on a
     * multi-valued key appends to that shared list in place.
     */
    public MultiValueMap(MultiValueMap other) {
        if (other.concurrentMap != null) {
            this.concurrentMap = new ConcurrentHashMap(other.concurrentMap);
            this.map = this.concurrentMap;
        } else {
            this.map = new HashMap(other.map);
        }

    }

    public final void addValue(final Object value, final String key) {
        final Map target = this.map;
        final Object current = target.get(key);
        // LazyList.add returns a new object when an entry goes from none to one value or from one
        // to a list, but the same list once it holds several; only a changed reference needs
        // storing. E.g. adding "b" to "a" stores the new list [a, b], while adding "c" then
        // appends in place.
        final Object combined = LazyList.add(current, value);
        if (current != combined) {
            target.put(key, combined);
        }

    }

    public final void clear() {
        this.map.clear();
    }

    public final boolean containsKey(final Object key) {
        return this.map.containsKey(key);
    }

    public final boolean containsValue(final Object value) {
        return this.map.containsValue(value);
    }

    public final Set entrySet() {
        return this.map.entrySet();
    }

    public final boolean equals(final Object other) {
        return this.map.equals(other);
    }

    public final Object get(final Object key) {
        final Object stored = this.map.get(key);
        // Examples: no entry gives null, a single stored "x" gives "x", and two stored values come
        // back as a List.
        switch (LazyList.size(stored)) {
        case 0:
            return null;
        case 1:
            return LazyList.get(stored, 0);
        default:
            return LazyList.getList(stored, true);
        }
    }

    public final int hashCode() {
        return this.map.hashCode();
    }

    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    public final Set keySet() {
        return this.map.keySet();
    }

    public final Object put(final Object key, final Object value) {
        // Replaces any earlier values for key with one value and returns the previous stored form,
        // not an unwrapped value. A null or List value is wrapped in a one-element list, so get
        // still returns it whole.
        return this.map.put(key, LazyList.add((Object) null, value));
    }

    public final void putAll(final Map source) {
        // From another MultiValueMap the stored forms are taken as they are, but list entries are
        // copied into new ArrayLists so the two maps do not share them. Entries from a plain map
        // are put as they are, so each value is treated as an already-stored form.
        if (source instanceof MultiValueMap) {
            Iterator iterator = ((MultiValueMap) source).map.entrySet().iterator();

            while (iterator.hasNext()) {
                final Map.Entry entry = (Map.Entry) iterator.next();
                final Object key = entry.getKey();
                final Object value = entry.getValue();
                this.map.put(key, value == null ? null : (value instanceof List ? new ArrayList((List) value) : value));
            }

        } else {
            this.map.putAll(source);
        }
    }

    /**
     * Conditional operations need the concurrent backing map; a HashMap-backed instance throws
     * instead.
     */
    public final Object putIfAbsent(Object key, Object value) {
        if (this.concurrentMap == null) {
            throw new UnsupportedOperationException();
        } else {
            return this.concurrentMap.putIfAbsent(key, value);
        }
    }

    public final Object remove(final Object key) {
        return this.map.remove(key);
    }

    public final boolean replace(Object key, Object oldValue, Object newValue) {
        if (this.concurrentMap == null) {
            throw new UnsupportedOperationException();
        } else {
            return this.concurrentMap.replace(key, oldValue, newValue);
        }
    }

    public final int size() {
        return this.map.size();
    }

    public final String toString() {
        AbstractMap shown = this.concurrentMap;
        if (shown == null) {
            shown = this.map;
        }

        return shown.toString();
    }

    public final Collection values() {
        return this.map.values();
    }

    public final boolean remove(Object key, Object value) {
        if (this.concurrentMap == null) {
            throw new UnsupportedOperationException();
        } else {
            return this.concurrentMap.remove(key, value);
        }
    }

    public final Object replace(Object key, Object value) {
        if (this.concurrentMap == null) {
            throw new UnsupportedOperationException();
        } else {
            return this.concurrentMap.replace(key, value);
        }
    }
}
