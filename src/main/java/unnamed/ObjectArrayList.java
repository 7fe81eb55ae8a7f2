/*
 * Growable list of objects stored in elements, where only indexes below size hold entries and the
 * rest is spare capacity. Each of the four mutating methods calls ensureMutable before changing
 * anything and increments modCount afterwards.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

// Array-backed list; the shared EMPTY instance is marked as not mutable.
public final class ObjectArrayList extends MutableListBase implements RandomAccess {

	/**
	 * Shared instance with a zero-length array, flagged not mutable.
	 */
	public static final ObjectArrayList EMPTY;

	public Object[] elements;

	public int size;

	static {
		ObjectArrayList emptyList = new ObjectArrayList(new Object[0], 0);
		emptyList.isMutable = false;
		EMPTY = emptyList;
	}

	/**
	 * Uses the given array directly; size must not exceed its length.
	 */
	public ObjectArrayList(Object[] elements, int size) {
		this.elements = elements;
		this.size = size;
	}

	@Override
	public void add(int index, Object element) {
		ensureMutable();
		// index equal to size is allowed and appends.
		boolean blahBlahBlah = index >= 0 && index <= size;
		if (!blahBlahBlah)
			throw new IndexOutOfBoundsException(MapBuilder.join(index, size, "Index:", ", Size:"));
		Object[] oldElements = elements;
		// With spare room the tail shifts right by one in place, opening a slot at index.
		if (size < oldElements.length) {
			System.arraycopy(oldElements, index, oldElements, index + 1, size - index);
		} else {
			// When full, a larger array is sized by Arithmetic.mulDivAdd, and head and tail are
			// copied around a gap at index.
			int k = Arithmetic.mulDivAdd(size, 3, 2, 1);
			Object[] newElements = new Object[k];

			System.arraycopy(oldElements, 0, newElements, 0, index);
			System.arraycopy(elements, index, newElements, index + 1, size - index);
			elements = newElements;
		}
		elements[index] = element;
		size++;
		modCount++;
	}

	public final void checkIndex(int index) {
		boolean blahBlahBlah = index < 0 || index >= size;
		if (blahBlahBlah)
			throw new IndexOutOfBoundsException(MapBuilder.join(index, size, "Index:", ", Size:"));
	}

	@Override
	public Object get(int index) {
		checkIndex(index);
		return elements[index];
	}

	@Override
	public MutableListMarker mutableCopyWithCapacity(int capacity) {
		// A capacity below size would drop entries.
		if (capacity < size)
			throw new IllegalArgumentException();
		Object[] newElements = Arrays.copyOf(elements, capacity);
		ObjectArrayList newArray = new ObjectArrayList(newElements, size);
		return newArray;
	}

	@Override
	public Object remove(int index) {
		ensureMutable();
		checkIndex(index);
		Object oldObj = elements[index];
		// Removing the last entry needs no shift.
		if (index < size - 1) {
			System.arraycopy(elements, index + 1, elements, index, size - index - 1);
		}
		size--;
		modCount++;
		return oldObj;
	}

	@Override
	public Object set(int index, Object obj) {
		ensureMutable();
		checkIndex(index);
		Object prev = elements[index];
		elements[index] = obj;
		modCount++;
		return prev;
	}

	@Override
	public int size() {
		return size;
	}

	@Override
	public boolean add(Object element) {
		ensureMutable();
		if (size == elements.length) {
			// Grows by half plus one: 4 becomes 7, and 0 becomes 1, so a zero-length array can
			// still grow.
			int kPlusOne = size * 3 / 2 + 1;
			elements = Arrays.copyOf(elements, kPlusOne);
		}
		elements[size++] = element;
		modCount++;
		return true;
	}
}
