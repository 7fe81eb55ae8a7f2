package unnamed;

/**
 * Told that the user removed an item from a list.
 */
public interface ItemStore {
    void onRemove(Object item);
}
