/*
 * A growable list of primitive booleans kept in an array plus a separate live count, boxing to
 * Boolean at the List interface. Only the first size slots count; slots past size are spare
 * capacity and are ignored by equals, hashCode and indexOf. Changing methods call the base class's
 * ensureMutable before touching the array. When full, add and addBoolean move to a new array whose
 * length comes from Arithmetic.mulDivAdd(size, 3, 2, 1), while addAll grows to exactly the needed
 * length.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

//Implemented with an array.
public final class BooleanArrayList
        extends MutableListBase
        implements RandomAccess, MutableListMarker {

    // builds an empty instance and marks it immutable
    static { new BooleanArrayList(new boolean[0], 0).isMutable = false; }

    /**
     * Backing storage; its length is the capacity and must stay at least size.
     */
    public boolean[] array;
    public int size;

    /**
     * Default capacity of 10 with no live elements.
     */
    public BooleanArrayList() {
        this(new boolean[10], 0);
    }

    /**
     * Uses the given array directly as storage, so the caller must pass size no larger than
     * array.length.
     */
    public BooleanArrayList(boolean[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public final void add(int i, Object object)
    {
        // Unboxing comes before the mutability check, so a null element throws
        // NullPointerException and a non-Boolean throws ClassCastException even on an immutable
        // list.
        boolean value = (Boolean)object;
        this.ensureMutable();
        // i equal to size is allowed and appends at the end.
        if (i >= 0 && i <= this.size) {
            int currentSize = this.size;
            boolean[] target;
            if (currentSize < this.array.length) {
                target = this.array;
                // Room left: shifts the tail right by one in place, e.g. size 3, i 1 moves slots
                // 1..2 to 2..3.
                System.arraycopy(target, i, target, i + 1, currentSize - i);
            } else {
                // Full: builds the larger array and copies the parts before and after i around the
                // gap in one pass.
                target = new boolean[Arithmetic.mulDivAdd(currentSize, 3, 2, 1)];
                System.arraycopy(this.array, 0, target, 0, i);
                System.arraycopy(this.array, i, target, i + 1, this.size - i);
                this.array = target;
            }

            this.array[i] = value;
            ++this.size;
            ++this.modCount;
        } else {
            throw new IndexOutOfBoundsException(MapBuilder.join(i, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final boolean addAll(Collection c)
    {
        this.ensureMutable();
        // Dereferences c so a null collection throws NullPointerException here.
        c.getClass();
        if(!(c instanceof BooleanArrayList))
            return super.addAll(c);

        BooleanArrayList other = (BooleanArrayList)c;
        int otherSize = other.size;
        // Adding an empty list changes nothing and reports false.
        if(otherSize == 0) {
            return false;
        }

        int currentSize = this.size;
        // Guards against int overflow of size + otherSize; such a total is reported as
        // OutOfMemoryError.
        if(2147483647 - currentSize < otherSize) {
            throw new OutOfMemoryError();
        }

        int newSize = currentSize + otherSize;
        boolean[] values = this.array;
        if(newSize > values.length) {
            // Grows to exactly newSize, leaving no spare capacity after the append.
            this.array = Arrays.copyOf(values, newSize);
        }

        System.arraycopy(other.array, 0, this.array, this.size, other.size);
        this.size = newSize;
        ++this.modCount;
        return true;
    }

    public final void addBoolean(boolean v) {
        ensureMutable();
        int i = size;
        boolean[] array = this.array;
        // Array is full, so copy into a larger one before writing.
        if (i == array.length) {
            int n = Arithmetic.mulDivAdd(i, 3, 2, 1);
            boolean[] copy = new boolean[n];
            System.arraycopy(array, 0, copy, 0, size);
            this.array = copy;
        }
        this.array[size++] = v;
    }

    @Override
    public final boolean add(Object o)
    {
        this.addBoolean((Boolean)o);
        return true;
    }

    @Override
    public final boolean contains(Object o) {
        return indexOf(o) != -1;
    }

    @Override
    public final boolean equals(Object o) {
        // Same object is equal; other list types defer to the base equals; another
        // BooleanArrayList compares sizes, then values pairwise.
        if (this == o) {
            return true;
        }
        if (!(o instanceof BooleanArrayList)) {
            return super.equals(o);
        }

        BooleanArrayList bll = (BooleanArrayList) o;
        if (size != bll.size) {
            return false;
        }

        final boolean[] bvals = bll.array;
        for (int i = 0; i < size; i++) {
            if (array[i] != bvals[i]) {
                return false;
            }
        }

        return true;
    }

    public final void ensureIndexInRange(int i) {
        if (i < 0 || i >= size) {
            throw new IndexOutOfBoundsException(MapBuilder.join(i, size, "Index:", ", Size:"));
        }
    }

    @Override
    public final Object get(int index)
    {
        ensureIndexInRange(index);
        return array[index];
    }

    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = 0; i < size; i++) {
            // Uses 1231 for true and 1237 for false, the values of Boolean.hashCode; e.g. [true]
            // gives 31*1 + 1231 = 1262.
            result = (31 * result) + (array[i] ? 1231 : 1237);
        }
        return result;
    }

    @Override
    public final int indexOf(Object o)
    {
        // Null and non-Boolean arguments are never found, so contains returns false for them.
        if (!(o instanceof Boolean)) {
            return -1;
        }
        boolean val = (Boolean) o;

        int size = this.size;
        for (int i = 0; i < size; i++) {
            if (array[i] == val) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final MutableListMarker mutableCopyWithCapacity(int v)
    {
        // Capacity below size is rejected; Arrays.copyOf pads extra slots with false or drops
        // spare capacity.
        if(v < this.size)
            throw new IllegalArgumentException();
        else {
            return new BooleanArrayList(Arrays.copyOf(this.array, v), this.size);
        }
    }

    @Override
    public final Object remove(int v)
    {
        this.ensureMutable();
        this.ensureIndexInRange(v);
        boolean[] values = this.array;
        // Value is captured before the shift overwrites that slot.
        Object removed = Boolean.valueOf(values[v]);
        int currentSize = this.size;
        // Removing the last element needs no shift; the old value stays past size.
        if(v < currentSize - 1) {
            System.arraycopy(values, v + 1, values, v, currentSize - v - 1);
        }

        --this.size;
        ++this.modCount;
        return removed;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex)
    {
        this.ensureMutable();
        // Only the order of the bounds is checked here; e.g. size 5, from 1, to 3 copies slots
        // 3..4 to 1..2 and leaves size 3.
        if(toIndex >= fromIndex) {
            boolean[] values = this.array;
            System.arraycopy(values, toIndex, values, fromIndex, this.size - toIndex);
            this.size -= toIndex - fromIndex;
            ++this.modCount;
        } else {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
    }

    @Override
    public final Object set(int index, Object element)
    {
        // Unboxed first, so a bad element fails before the mutability and index checks.
        boolean value = (Boolean)element;
        this.ensureMutable();
        this.ensureIndexInRange(index);
        boolean[] values = this.array;
        Object previous = Boolean.valueOf(values[index]);
        values[index] = value;
        return previous;
    }

    @Override
    public final int size() {
        return size;
    }

}
