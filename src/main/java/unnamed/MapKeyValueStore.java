/*
 * Holds string-keyed values in one HashMap. Storing null deletes the key, so get returns null both
 * for a missing key and for one last put as null.
 */
package unnamed;

import java.util.HashMap;

public final class MapKeyValueStore implements KeyValueStore {
    public final HashMap map = new HashMap();

    @Override
    public final Object get(String str) {
        return this.map.get(str);
    }

    @Override
    public final void put(Object obj, String str) {
        HashMap hashMap = this.map;
        if (obj == null) {
            hashMap.remove(str);
        } else {
            hashMap.put(str, obj);
        }
    }

    @Override
    public final void remove(String str) {
        this.map.remove(str);
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }
}
