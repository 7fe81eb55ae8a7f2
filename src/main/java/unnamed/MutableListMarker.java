package unnamed;

import java.util.List;

/**
 * A list of the protobuf copy that a message holds: it can be frozen, and a frozen one is copied
 * before a change.
 */
public interface MutableListMarker extends List {
    boolean isModifiable();

    void makeImmutable();

    MutableListMarker mutableCopyWithCapacity(int capacity);
}
