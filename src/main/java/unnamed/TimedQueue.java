/*
 * Circular buffer of values, each stamped with a long time, kept in strictly increasing time
 * order. add appends at the tail, doubles capacity when full, and first empties the queue if the
 * new time is not later than the newest one. pollExpired removes every entry at or before a given
 * time from the head and returns the last one removed.
 */
package unnamed;

import java.util.Arrays;

public final class TimedQueue {
    /**
     * head is the slot of the oldest entry, and size is how many entries follow from it, wrapping
     * around the arrays.
     */
    public int head;
    public int size;
    public long[] times = new long[10];
    public Object[] values = new Object[10];

    public final synchronized void add(long j, Object obj) {
        // The newest slot is (head + size - 1) % length. For example, head 8, size 4 and length 10
        // give slot 1. A time equal to or earlier than that entry's discards everything queued.
        if (this.size > 0 && j <= this.times[(this.head + this.size - 1) % this.values.length]) {
            clear();
        }
        grow();
        int i = this.head;
        int i2 = this.size;
        Object[] objArr = this.values;
        // grow has just guaranteed a free slot, so the tail index (head + size) % length is empty.
        int length = (i + i2) % objArr.length;
        this.times[length] = j;
        objArr[length] = obj;
        this.size = i2 + 1;
    }

    public final synchronized void clear() {
        this.head = 0;
        this.size = 0;
        Arrays.fill(this.values, (Object) null);
    }

    /**
     * Not synchronized itself, and called only from the synchronized add. It unrolls the wrap so
     * the oldest entry lands at index 0. For example, with length 10 and head 7, slots 7-9 move to
     * 0-2 and slots 0-6 move to 3-9.
     */
    public final void grow() {
        int length = this.values.length;
        if (this.size < length) {
            return;
        }
        int i = length * 2;
        long[] jArr = new long[i];
        Object[] objArr = new Object[i];
        int i2 = this.head;
        int i3 = length - i2;
        System.arraycopy(this.times, i2, jArr, 0, i3);
        System.arraycopy(this.values, this.head, objArr, 0, i3);
        int i4 = this.head;
        if (i4 > 0) {
            System.arraycopy(this.times, 0, jArr, i3, i4);
            System.arraycopy(this.values, 0, objArr, i3, this.head);
        }
        this.times = jArr;
        this.values = objArr;
        this.head = 0;
    }

    /**
     * Returns null on an empty queue. With z true, it removes entries while their time is at or
     * before j and returns the last removed. With z false, it may also take one later entry that
     * is closer to j, so the result is the entry nearest to j, with ties going to the earlier one.
     * For example, times 10 and 20 with j = 14 return 10 and leave 20 queued, while j = 16 returns
     * 20. Callers must hold the lock, as pollExpired does.
     */
    public final Object poll(boolean z, long j) {
        Object obj = null;
        long j2 = Long.MAX_VALUE;
        while (this.size > 0) {
            long j3 = j - this.times[this.head];
            if (j3 < 0 && (z || (-j3) >= j2)) {
                return obj;
            }
            Object[] objArr = this.values;
            int i = this.head;
            obj = objArr[i];
            objArr[i] = null;
            this.head = (i + 1) % objArr.length;
            this.size--;
            j2 = j3;
        }
        return obj;
    }

    public final synchronized Object pollExpired(long j) {
        return poll(true, j);
    }
}
