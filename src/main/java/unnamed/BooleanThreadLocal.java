/*
 * A per-thread flag that reads false in each thread until that thread sets it.
 */
package unnamed;

public final class BooleanThreadLocal extends ThreadLocal {
    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        return Boolean.FALSE;
    }
}
