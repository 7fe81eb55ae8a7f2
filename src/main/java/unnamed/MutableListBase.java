package unnamed;

import java.util.AbstractList;

/**
 * Base of the protobuf copy's array lists: each change first calls ensureMutable, which throws once
 * makeImmutable has frozen the list.
 */
public abstract class MutableListBase extends AbstractList implements MutableListMarker {
    public boolean isMutable = true;

    public final void ensureMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean isModifiable() {
        return isMutable;
    }

    @Override
    public final void makeImmutable() {
        isMutable = false;
    }
}
