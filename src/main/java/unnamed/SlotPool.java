/*
 * Adds per-thread reuse on top of BoundedPool. Each thread has three slots (primary, secondary and
 * overflow). Release fills one slot, and the take methods empty a matching slot before falling
 * back to the superclass's newPrimary, newSecondary or newItem. Because the slots come from a
 * ThreadLocal, an item released on one thread is only handed out again on that same thread. Each
 * slot holds one item, and release writes to overflow even when it is occupied, so the item
 * already there is dropped.
 */
package unnamed;

public final class SlotPool extends BoundedPool {

    public static final class Slots {
        public PoolItem primary;
        public PoolItem secondary;
        public PoolItem overflow;
    }

    public final SlotThreadLocal slots = new SlotThreadLocal();

    public SlotPool(int primaryType, int primarySize, int secondaryType, int secondarySize, int overflowType) {
        super(primaryType, primarySize, secondaryType, secondarySize, overflowType);
    }

    @Override
    public final PoolItem takePrimary() {
        Slots slots = this.slots.get();
        PoolItem item = slots.primary;
        if (item != null) {
            slots.primary = null;
            return item;
        }
        PoolItem item2 = slots.overflow;
        // Overflow is taken here only if isPrimary accepts its item, so an item of another kind
        // stays there for the other take methods.
        if (item2 != null && isPrimary(item2)) {
            PoolItem item3 = slots.overflow;
            slots.overflow = null;
            return item3;
        }
        return super.newPrimary();
    }

    @Override
    public final PoolItem takeSized(int size) {
        Slots slots = this.slots.get();
        PoolItem poolItem = slots.overflow;
        // Only the overflow slot is reused, and only when its capacity equals the requested size
        // exactly. Otherwise a new item is built and overflow is left untouched.
        if (poolItem == null || poolItem.capacity() != size) {
            return super.newItem(size);
        }
        PoolItem poolItem2 = slots.overflow;
        slots.overflow = null;
        return poolItem2;
    }

    @Override
    public final PoolItem takeSecondary() {
        Slots slots = this.slots.get();
        PoolItem poolItem = slots.secondary;
        if (poolItem != null) {
            slots.secondary = null;
            return poolItem;
        }
        PoolItem poolItem2 = slots.overflow;
        if (poolItem2 != null && isSecondary(poolItem2)) {
            PoolItem poolItem3 = slots.overflow;
            slots.overflow = null;
            return poolItem3;
        }
        return super.newSecondary();
    }

    @Override
    public final void release(PoolItem poolItem) {
        poolItem.clear();
        // The item is cleared in every case, but it is kept for reuse only if it is neither
        // read-only nor immutable.
        if (!poolItem.isReadOnly() && !poolItem.isImmutable()) {
            Slots slots = this.slots.get();
            // Secondary is tested before primary, so an item that passes both checks fills the
            // secondary slot first.
            if (slots.secondary == null && isSecondary(poolItem)) {
                slots.secondary = poolItem;
            } else if (slots.primary == null && isPrimary(poolItem)) {
                slots.primary = poolItem;
            } else {
                slots.overflow = poolItem;
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{{");
        sb.append(this.primarySize);
        sb.append(",");
        return StringUtil.appendAndToString(sb, this.secondarySize, "}}");
    }
}
