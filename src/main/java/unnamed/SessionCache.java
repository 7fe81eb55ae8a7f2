/*
 * Holds one public, initially empty HashMap that callers read and write directly.
 */
package unnamed;

import java.util.HashMap;

public final class SessionCache {
    public final HashMap map = new HashMap();
}
