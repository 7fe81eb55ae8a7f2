package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds items and hands out read-only snapshots of them.
 */
public final class ItemList {
    public final ArrayList items = new ArrayList<>();
    public final int maxSize;

    public ItemList() {
        this.maxSize = 128;
    }

    /**
     * Copies under this object's lock, so the returned list does not change when items is modified
     * later.
     */
    public final synchronized List getItems() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }
}
