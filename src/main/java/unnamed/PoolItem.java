package unnamed;

/** A buffer that a BoundedPool hands out and takes back. */
public interface PoolItem {
    int capacity();

    void clear();

    boolean isReadOnly();

    boolean isImmutable();
}
