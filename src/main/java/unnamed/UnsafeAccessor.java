package unnamed;

import sun.misc.Unsafe;

/** Reads and writes an object's field at its offset (as Unsafe.objectFieldOffset gives it). */
public final class UnsafeAccessor {
    public final Unsafe unsafe;

    public UnsafeAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public Object getObject(long offset, Object target) {
        return unsafe.getObject(target, offset);
    }

    public void putObject(long offset, Object target, Object value) {
        unsafe.putObject(target, offset, value);
    }
}
