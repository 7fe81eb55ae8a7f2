package unnamed;

/**
 * Told which item of a list was chosen (its position and the item).
 */
public interface ContentListener {
    void onItemClick(int position, Object item);
}
