/*
 * Exposes named values: getValue fetches one by name, and getNames enumerates the names.
 */
package unnamed;

import java.util.Enumeration;

public interface AttributeSource {
    Object getValue(String name);

    Enumeration getNames();
}
