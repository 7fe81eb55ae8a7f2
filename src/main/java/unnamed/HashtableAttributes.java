/*
 * An AttributeSource backed by a Hashtable, whose keys are the names and whose lookups are the
 * values; table must be assigned before use.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class HashtableAttributes implements AttributeSource {

    public Hashtable table;


    @Override
    public final Enumeration getNames() {
        return this.table.keys();
    }


    @Override
    public final Object getValue(String name) {
        return this.table.get(name);
    }
}
