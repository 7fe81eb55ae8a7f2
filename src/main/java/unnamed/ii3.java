/*
 * Implements a mutable list of float values kept unboxed in the array n. Only the first o slots
 * are in use, and slots past o may hold leftover values. Float arguments are unboxed on entry and
 * results are boxed on return. Each mutating method first calls ensureMutable from the base class.
 * When the array is full it grows through Arithmetic.mulDivAdd. addAll from another ii3 copies the
 * arrays directly instead of going element by element.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

/** List of {@code float} values backed by a growable array. */
public final class ii3 extends MutableListBase implements RandomAccess, MutableListMarker {
    public float[] n;
    public int o;

    static {
        new ii3(new float[0], 0).isMutable = false;
    }

    public ii3() {
        this(new float[10], 0);
    }

    @Override
    public final void add(int index, Object element) {
        // A null or non-Float element throws from this cast, before the mutability check runs.
        float value = (Float) element;
        ensureMutable();
        if (index >= 0) {
            int size = this.o;
            if (index <= size) {
                float[] values = this.n;
                if (size < values.length) {
                    // Room remains, so the tail shifts right by one slot. Example: with o 3 and
                    // index 1, two values move from slots 1..2 to 2..3.
                    System.arraycopy(values, index, values, index + 1, size - index);
                } else {
                    float[] grown = new float[Arithmetic.mulDivAdd(size, 3, 2, 1)];
                    System.arraycopy(values, 0, grown, 0, index);
                    // When full, the new array is filled around the gap in two copies, so the tail
                    // moves only once.
                    System.arraycopy(this.n, index, grown, index + 1, this.o - index);
                    this.n = grown;
                }
                this.n[index] = value;
                this.o++;
                modCount++;
                return;
            }
        }
        // Reached for a negative index or for one above o; index o itself appends.
        throw new IndexOutOfBoundsException(MapBuilder.join(index, this.o, "Index:", ", Size:"));
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Charset charset = java.nio.charset.StandardCharsets.UTF_8;
        // Throws NullPointerException for a null collection.
        collection.getClass();
        if (!(collection instanceof ii3)) {
            return super.addAll(collection);
        }
        ii3 other = (ii3) collection;
        int otherSize = other.o;
        if (otherSize == 0) {
            return false;
        }
        int size = this.o;
        // Guards the int sum against overflow, throwing OutOfMemoryError rather than letting
        // newSize wrap to a negative value.
        if (Integer.MAX_VALUE - size < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = size + otherSize;
        float[] values = this.n;
        if (newSize > values.length) {
            this.n = Arrays.copyOf(values, newSize);
        }
        // Also correct when a list is added to itself, since other.o still holds the old size
        // until the next line.
        System.arraycopy(other.n, 0, this.n, this.o, other.o);
        this.o = newSize;
        modCount++;
        return true;
    }

    @Override
    public final boolean contains(Object element) {
        return indexOf(element) != -1;
    }

    public final void d(float value) {
        ensureMutable();
        int size = this.o;
        float[] values = this.n;
        if (size == values.length) {
            float[] grown = new float[Arithmetic.mulDivAdd(size, 3, 2, 1)];
            System.arraycopy(values, 0, grown, 0, size);
            this.n = grown;
        }
        this.n[this.o++] = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ii3)) {
            return super.equals(other);
        }
        ii3 list = (ii3) other;
        if (this.o != list.o) {
            return false;
        }
        float[] otherValues = list.n;
        for (int i = 0; i < this.o; i++) {
            // Comparing bit patterns makes NaN equal to NaN and 0.0 different from -0.0.
            if (Float.floatToIntBits(this.n[i]) != Float.floatToIntBits(otherValues[i])) {
                return false;
            }
        }
        return true;
    }

    public final void g(int index) {
        // Checks against o rather than n.length, so slots past the end of the list are rejected.
        if (index < 0 || index >= o) {
            throw new IndexOutOfBoundsException(MapBuilder.join(index, o, "Index:", ", Size:"));
        }
    }

    @Override
    public final Object get(int index) {
        g(index);
        return n[index];
    }

    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = 0; i < o; i++) {
            // Gives the same result as List.hashCode, since Float.hashCode is floatToIntBits.
            result = result * 31 + Float.floatToIntBits(n[i]);
        }
        return result;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Float)) {
            return -1;
        }
        float value = (Float) element;
        int size = this.o;
        for (int i = 0; i < size; i++) {
            // Uses ==, so NaN is never found and -0.0 matches 0.0, unlike in equals.
            if (n[i] == value) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final MutableListMarker mutableCopyWithCapacity(int capacity) {
        if (capacity < o) {
            throw new IllegalArgumentException();
        }
        return new ii3(Arrays.copyOf(n, capacity), o);
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        g(index);
        float[] values = this.n;
        float value = values[index];
        int size = this.o;
        if (index < size - 1) {
            // Shifts the tail left by one slot. Example: with o 4, removing index 1 moves slots
            // 2..3 to 1..2.
            System.arraycopy(values, index + 1, values, index, size - index - 1);
        }
        this.o--;
        modCount++;
        return value;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        float[] values = this.n;
        // Only the order of the bounds is checked above; other bad ranges fail inside
        // System.arraycopy. Example: with o 5, the range 1 to 3 moves two values and leaves o at
        // 3.
        System.arraycopy(values, toIndex, values, fromIndex, o - toIndex);
        o -= toIndex - fromIndex;
        modCount++;
    }

    @Override
    public final Object set(int index, Object element) {
        float value = (Float) element;
        ensureMutable();
        g(index);
        float[] values = this.n;
        float previousValue = values[index];
        values[index] = value;
        return previousValue;
    }

    @Override
    public final int size() {
        return o;
    }

    /**
     * Uses the given array as is, without copying it; o must not exceed n.length.
     */
    public ii3(float[] n, int o) {
        this.n = n;
        this.o = o;
    }

    @Override
    public final boolean add(Object element) {
        d((Float) element);
        return true;
    }
}
