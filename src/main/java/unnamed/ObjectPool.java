/*
 * Holds a counter in size and a payload in items. The payload's type depends on the constructor,
 * and each method casts items to the type its role needs. Pool methods on a reader-built instance,
 * or readVarLong on a pool, therefore fail with ClassCastException. Pool use requires push before
 * pop, and the pool never grows past its array length.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

/**
 * One class in two roles: built with a max size it is a stack pool over an Object[]; built with no
 * arguments it reads variable-length integers through a ParsableByteArray.
 */
public class ObjectPool
{
    public int size;
    public final Object items;

    /**
     * Stores the count and string as given, so size starts at initialCapacity instead of zero.
     */
    public ObjectPool(final int initialCapacity, final String elementType) {
        this.size = initialCapacity;
        this.items = elementType;
    }

    public ObjectPool() {
        // Eight bytes is enough: a nonzero first byte has at most seven leading zeros, so at most
        // seven bytes follow it.
        this.items = new ParsableByteArray(8);
    }

    public ObjectPool(final int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        // size stays 0, so the pool starts empty with maxPoolSize free slots.
        this.items = new Object[maxPoolSize];
    }

    public Object pop() {
        if (this.size > 0) {
            // LIFO: returns the most recently pushed item and nulls its slot so the array keeps no
            // stale reference.
            final int index = this.size - 1;
            final Object item = ((Object[])this.items)[index];
            ((Object[])this.items)[index] = null;
            --this.size;
            return item;
        }
        return null;
    }

    // Reads a variable-length unsigned integer: the leading zero bits of the first byte
    // give the number of bytes that follow it.
    public long readVarLong(final ExtractorInput input) throws IOException, InterruptedException {
        final ParsableByteArray reader = (ParsableByteArray)this.items;
        int index = 0;
        input.peekFully(((byte[])reader.getData()), 0, 1, false);
        final int firstByte = ((byte[])reader.getData())[0] & 0xFF;
        if (firstByte == 0) {
            // A zero first byte has no marker bit, so no length can be read and Long.MIN_VALUE is
            // returned.
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes;
        // Moves the mask right until it finds the first set bit; for example, 0x40 stops at mask
        // 0x40 with extraBytes 1.
        for (extraBytes = 0; (firstByte & mask) == 0x0; mask >>= 1, ++extraBytes) {}
        // Clears the marker bit; with bytes 0x41 0x02 the value starts at 0x01 and becomes (0x01
        // << 8) + 0x02 = 258.
        int value = firstByte & ~mask;
        input.peekFully(((byte[])reader.getData()), 1, extraBytes, false);
        while (index < extraBytes) {
            ++index;
            value = (((byte[])reader.getData())[index] & 0xFF) + (value << 8);
        }
        // Adds this number's encoded length (1 + extraBytes) to a running total of bytes read
        // across calls.
        this.size = extraBytes + 1 + this.size;
        return value;
    }

    public boolean push(final Object item) {
        int index = 0;
        int size;
        Object[] array;
        // Compares references against every live slot, so the same object can never sit in the
        // pool twice.
        while (true) {
            size = this.size;
            array = (Object[])this.items;
            if (index >= size) {
                break;
            }
            if (array[index] == item) {
                throw new IllegalStateException("Already in the pool!");
            }
            ++index;
        }
        // Returns false and stores nothing when all slots are taken.
        if (size < array.length) {
            array[size] = item;
            this.size = size + 1;
            return true;
        }
        return false;
    }
}
