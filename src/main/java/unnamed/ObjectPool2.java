package unnamed;

/**
 * Object Pool for {@link PoolItem} objects.
 */
public final class ObjectPool2
{
    private static final long MAX_POOL_SIZE = 65536L;
    
    public static PoolItem head;
    public static long poolSize;

    /**
     * Return a new or reused instance.
     */
    public static PoolItem obtain()
    {
        synchronized (ObjectPool2.class)
        {
            final PoolItem item = head;

            if (item != null)
            {
                head = item.next;
                item.next = null;
                poolSize -= 2048;
                return item;
            }
        }
        return new PoolItem();
    }

    /**
     * Recycle an instance, and add it to the pool if there is room.
     * 
     * @note Do NOT access the item's reference after it has been used as an argument!
     */
    public static void recycle(PoolItem item)
    {
        if (item.next != null || item.prev != null) throw new IllegalArgumentException();
        if (item.shared)
        {
            // shared items are not recycled
            return;
        }
        
        synchronized (ObjectPool2.class)
        {
            if ((poolSize + 2048) <= MAX_POOL_SIZE)
            {
                poolSize += 2048;
                item.next = head;
                item.limit = item.pos = 0;
                head = item;
            }
        }
    }
}
