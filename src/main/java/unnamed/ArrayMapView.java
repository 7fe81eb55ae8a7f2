/*
 * Adapts an ArrayMapStorage to the SettingsRegistry interface, so a plain list of single elements
 * can be handled like a map whose entries are only keys. Lookups, size, removal and clearing pass
 * straight through to the storage, and map-only operations throw UnsupportedOperationException.
 */
package unnamed;

import java.util.Map;

public final class ArrayMapView extends SettingsRegistry {
    public final ArrayMapStorage backingList;

    public ArrayMapView(ArrayMapStorage arrayList) {
        this.backingList = arrayList;
    }

    @Override // unnamed.SettingsRegistry
    public final void clear() {
        this.backingList.clear();
    }

    @Override // unnamed.SettingsRegistry
    public final Object getKey(int i, int i2) {
        // The second index is ignored, and the key is read directly from the storage's keys array
        // at position i.
        return this.backingList.keys[i];
    }

    @Override // unnamed.SettingsRegistry
    public final Map asMap() {
        throw new UnsupportedOperationException("not a map");
    }

    @Override // unnamed.SettingsRegistry
    public final int size() {
        return this.backingList.size;
    }

    @Override // unnamed.SettingsRegistry
    public final int indexOfKey(Object obj) {
        return this.backingList.indexOf(obj);
    }

    @Override // unnamed.SettingsRegistry
    public final int indexOfValue(Object obj) {
        // This searches the same list as indexOfKey, because each entry here is a single object
        // and there is no separate value.
        return this.backingList.indexOf(obj);
    }

    @Override // unnamed.SettingsRegistry
    public final void put(Object key, Object value) {
        // Only the key is stored, and the value argument is discarded.
        this.backingList.add(key);
    }

    @Override // unnamed.SettingsRegistry
    public final void removeAt(int i) {
        this.backingList.removeAt(i);
    }

    @Override // unnamed.SettingsRegistry
    public final Object setValue(int i, Object value) {
        throw new UnsupportedOperationException("not a map");
    }
}
