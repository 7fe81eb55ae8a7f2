/*
 * Holds a list together with an equally sized array of slots, all empty at construction.
 */
package unnamed;

import java.util.List;

public final class ItemSlots {
    public final List items;
    public final kb2[] holders;

    public ItemSlots(List items) {
        super();
        this.items = items;
        this.holders = new kb2[items.size()];
    }
}
