package unnamed;

/**
 * Told which item of a list was chosen.
 */
public interface ContentListener {
    void onItemClick(int position, Object item);
}
