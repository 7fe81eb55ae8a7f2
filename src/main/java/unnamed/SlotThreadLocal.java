/*
 * Gives each thread its own empty SlotPool.Slots on that thread's first get, so slot contents are
 * never shared between threads.
 */
package unnamed;

public final class SlotThreadLocal extends ThreadLocal<SlotPool.Slots> {
    public SlotThreadLocal() {
    }

    @Override // java.lang.ThreadLocal
    public final SlotPool.Slots initialValue() {
        return new SlotPool.Slots();
    }
}
