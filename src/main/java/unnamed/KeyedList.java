/*
 * List type that also registers a Consumer and offers copy, asList, itemAt.
 */
package unnamed;

import java.util.List;

public interface KeyedList extends List {
    void register(Consumer consumer);

    KeyedList copy();
    List asList();
    Object itemAt(int i);
}
