package unnamed;

/**
 * The limits of an event store: size, batch, lock timeout, clean-up age and row size.
 */
public abstract class BaseEventStoreConfig {
    public abstract long getMaxStorageSizeInBytes();

    public abstract int getLoadBatchSize();

    public abstract int getCriticalSectionEnterTimeoutMs();

    public abstract long getEventCleanUpAge();

    public abstract int getMaxBlobByteSizePerRow();
}
