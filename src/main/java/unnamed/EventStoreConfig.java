/*
 * Immutable set of five event-store limits: storage size, load batch size, critical-section
 * timeout, clean-up age and blob size per row. equals compares all five against any
 * BaseEventStoreConfig through its getters. hashCode folds the same five in the same order, so
 * configs that are equal hash alike.
 */
package unnamed;

public final class EventStoreConfig extends BaseEventStoreConfig
{
    public final long maxStorageSizeInBytes, eventCleanUpAge;
    public final int loadBatchSize, criticalSectionEnterTimeoutMs, maxBlobByteSizePerRow;
    
    /**
     * Parameters come in the order storage size, batch size, timeout, clean-up age, blob size;
     * positional callers must follow this order, not the field declaration.
     */
    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge,
            int maxBlobByteSizePerRow)
    {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }
    
    @Override
    public final int getCriticalSectionEnterTimeoutMs()
    {
        return criticalSectionEnterTimeoutMs;
    }
    
    @Override
    public final long getEventCleanUpAge()
    {
        return eventCleanUpAge;
    }
    
    @Override
    public final int getLoadBatchSize()
    {
        return loadBatchSize;
    }
    
    @Override
    public final int getMaxBlobByteSizePerRow()
    {
        return maxBlobByteSizePerRow;
    }
    
    @Override
    public final long getMaxStorageSizeInBytes()
    {
        return maxStorageSizeInBytes;
    }
    
    @Override
    public final boolean equals( Object o )
    {
        if (o == this) return true;
        // Any BaseEventStoreConfig can be equal, not only this class, since the comparison uses
        // its getters alone.
        if (! (o instanceof BaseEventStoreConfig)) return false;
        BaseEventStoreConfig other = (BaseEventStoreConfig) o;
        long maxStorageSizeInBytes = other.getMaxStorageSizeInBytes();
        boolean t = this.maxStorageSizeInBytes != maxStorageSizeInBytes;
        if (t) return false;
        if (loadBatchSize != other.getLoadBatchSize()) return false;
        if (criticalSectionEnterTimeoutMs != other.getCriticalSectionEnterTimeoutMs()) return false;
        long eventCleanUpAge = this.eventCleanUpAge;
        long eventCleanUpAge2 = other.getEventCleanUpAge();
        if (eventCleanUpAge != eventCleanUpAge2) return false;
        if (maxBlobByteSizePerRow != other.getMaxBlobByteSizePerRow()) return false;
        return true;
    }
    
    @Override
    public final int hashCode()
    {
        int h = 1;
        long maxStorageSizeInBytes = this.maxStorageSizeInBytes;
        // A long is folded to an int by xoring its high and low 32 bits. Example: 0x1_0000_0002
        // becomes 1 ^ 2 = 3.
        int hi = (int) (maxStorageSizeInBytes >>> 32);
        // Each step multiplies the running hash by 1000003 and xors in the next field. Starting
        // from 1, the first step gives 1000003 ^ folded storage size.
        h = (h * 1000003) ^ (hi ^ (int) maxStorageSizeInBytes);
        h = (h * 1000003) ^ loadBatchSize;
        h = (h * 1000003) ^ criticalSectionEnterTimeoutMs;
        long eventCleanUpAge = this.eventCleanUpAge;
        int lo = (int) (eventCleanUpAge >>> 32);
        // The clean-up age gets the same high/low fold as the storage size.
        h = (h * 1000003) ^ (lo ^ (int) eventCleanUpAge);
        h = (h * 1000003) ^ maxBlobByteSizePerRow;
        return h;
    }
    
    @Override
    public final String toString()
    {
        StringBuilder v1 = new StringBuilder();
        v1.append( "EventStoreConfig{" );
        v1.append( "maxStorageSizeInBytes=" );
        v1.append( maxStorageSizeInBytes );
        v1.append( ", loadBatchSize=" );
        v1.append( loadBatchSize );
        v1.append( ", criticalSectionEnterTimeoutMs=" );
        v1.append( criticalSectionEnterTimeoutMs );
        v1.append( ", eventCleanUpAge=" );
        v1.append( eventCleanUpAge );
        v1.append( ", maxBlobByteSizePerRow=" );
        v1.append( maxBlobByteSizePerRow );
        v1.append( "}" );
        return v1.toString();
    }
}
