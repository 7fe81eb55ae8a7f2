package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The library versions registered at run time, which ScopeDescriptor appends to its fixed ones. */
public final class ScopeSet {
    public final Set entries = new HashSet();

    public final Set snapshot() {
        synchronized (entries) {
            return Collections.unmodifiableSet(new HashSet(entries));
        }
    }
}
