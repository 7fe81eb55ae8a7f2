/*
 * Holds an untyped list of items in a public, mutable field.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListHolder {
    public ArrayList items;
}
