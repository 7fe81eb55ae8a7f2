package unnamed;

/**
 * A place with its key and index, as DefaultPlaceholder builds it (no key, index 0).
 */
public class PlaceBase {
    public final Object key;
    public final int index;

    protected PlaceBase(Object key, int index) {
        this.key = key;
        this.index = index;
    }
}
