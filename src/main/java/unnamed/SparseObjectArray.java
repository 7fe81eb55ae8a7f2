/*
 * Maps int keys to objects by keeping the keys sorted in a parallel array, so lookups
 * binary-search the first size entries. A slot whose value is the DELETED marker counts as empty:
 * get returns the default for it, and put reuses it when the new key's insertion point lands
 * there. append is a fast path for a key larger than every stored key and defers to put otherwise.
 * Capacity grows in steps derived from a byte-size heuristic.
 */
package unnamed;

import java.util.Arrays;

public final class SparseObjectArray implements Cloneable {
    /**
     * Sentinel compared by identity, never a real value.
     */
    public static final Object DELETED = new Object();
    public int[] keys;
    /**
     * Count of used slots at the front of keys and values; searches ignore everything past it.
     */
    public int size;
    public Object[] values;

    public SparseObjectArray() {
        int i = 4;
        int capacity;
        // Smallest (1 << i) - 12 that holds at least 40 bytes, falling back to 40
        while (true) {
            capacity = 40;
            if (i >= 32) {
                break;
            }
            capacity = (1 << i) - 12;
            if (40 <= capacity) {
                break;
            }
            i = i + 1;
        }
        // Worked: i=4 gives 4 and i=5 gives 20, both under 40; i=6 gives 52, so capacity becomes
        // 52/4 = 13 slots.
        capacity /= 4;
        this.keys = new int[capacity];
        this.values = new Object[capacity];
    }

    public final void append(int i, Object obj) {
        // A key not above the current last key could break the sorted order, so put places it
        // instead and also handles an existing key.
        if (this.size != 0 && i <= this.keys[this.size - 1]) {
            put(i, obj);
            return;
        }
        int count = this.size;
        if (count >= this.keys.length) {
            // Example: with size 13, 14*4 = 56 bytes; 52 is too small, 116 (shift 7) fits, giving
            // 29 slots. If no shift fits, the raw byte count is kept.
            int capacity = (count + 1) * 4;
            for (int shift = 4; shift < 32; shift++) {
                if (capacity <= (1 << shift) - 12) {
                    capacity = (1 << shift) - 12;
                    break;
                }
            }
            int newLength = capacity / 4;
            int[] newKeys = new int[newLength];
            Object[] newValues = new Object[newLength];
            System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
            System.arraycopy(this.values, 0, newValues, 0, this.values.length);
            this.keys = newKeys;
            this.values = newValues;
        }
        this.keys[count] = i;
        this.values[count] = obj;
        this.size = count + 1;
    }

    @Override
    public final SparseObjectArray clone() {
        try {
            SparseObjectArray sparseObjectArray = (SparseObjectArray) super.clone();
            // The arrays are cloned so the copy can change independently, while the stored objects
            // themselves are shared.
            sparseObjectArray.keys = (int[]) this.keys.clone();
            sparseObjectArray.values = (Object[]) this.values.clone();
            return sparseObjectArray;
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    /**
     * Returns num as the default when the key is absent or its slot holds DELETED.
     */
    public final Object get(int i, Integer num) {
        int binarySearch = Arrays.binarySearch(this.keys, 0, this.size, i);
        if (binarySearch < 0 || this.values[binarySearch] == DELETED) {
            return num;
        }
        return this.values[binarySearch];
    }

    public final void put(int i, Object obj) {
        int binarySearch = Arrays.binarySearch(this.keys, 0, this.size, i);
        if (binarySearch >= 0) {
            this.values[binarySearch] = obj;
        } else {
            // ~binarySearch recovers the insertion point that keeps the keys sorted.
            int index = ~binarySearch;
            // The slot at the insertion point holds the next larger key, so overwriting a DELETED
            // entry there keeps the keys sorted with no shifting.
            if (index < this.size && this.values[index] == DELETED) {
                this.keys[index] = i;
                this.values[index] = obj;
                return;
            }
            if (this.size >= this.keys.length) {
                int capacity = (this.size + 1) * 4;
                for (int shift = 4; shift < 32; shift++) {
                    if (capacity <= (1 << shift) - 12) {
                        capacity = (1 << shift) - 12;
                        break;
                    }
                }
                int newLength = capacity / 4;
                int[] newKeys = new int[newLength];
                Object[] newValues = new Object[newLength];
                System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, newValues, 0, this.values.length);
                this.keys = newKeys;
                this.values = newValues;
            }
            // Shifts the tail right by one slot to open the insertion point.
            if (this.size - index != 0) {
                System.arraycopy(this.keys, index, this.keys, index + 1, this.size - index);
                System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
            }
            this.keys[index] = i;
            this.values[index] = obj;
            this.size++;
        }
    }

    @Override
    public final String toString() {
        if (this.size <= 0) {
            return "{}";
        }
        // Starts with room for about 28 characters per entry.
        StringBuilder stringBuilder = new StringBuilder(this.size * 28);
        stringBuilder.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(this.keys[i]);
            stringBuilder.append('=');
            Object obj = this.values[i];
            // A map that contains itself prints as "(this Map)" rather than recursing into its own
            // toString.
            if (obj != this) {
                stringBuilder.append(obj);
            } else {
                stringBuilder.append("(this Map)");
            }
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
