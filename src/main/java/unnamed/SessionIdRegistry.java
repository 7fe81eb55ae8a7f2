/*
 * Groups sessions by cluster id, which is the session id without its last dot-separated segment,
 * holding each session through a weak reference. register and contains use the instance's monitor.
 * removeAndClose takes a group out under that monitor and closes its still-reachable, unclosed
 * sessions after releasing it. onStop drops all groups without closing any session.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class SessionIdRegistry extends SessionIdManagerBase {
    public final HashMap sessions = new HashMap();

    @Override // unnamed.SessionIdManagerBase
    public final void onStop() {
        this.sessions.clear();
    }

    public final void register(ManagedSession session) {
        String clusterId = trimLastSegment(session.getId());
        WeakReference weakReference = new WeakReference(session);
        synchronized (this) {
            Set set = (Set) this.sessions.get(clusterId);
            if (set == null) {
                set = new HashSet();
                this.sessions.put(clusterId, set);
            }
            set.add(weakReference);
        }
    }

    // Cuts off everything from the last '.' on
    public final String trimLastSegment(String str) {
        int lastIndexOf = str.lastIndexOf(46);
        // Example: "abc.node1" becomes "abc". With no dot, or only a leading dot as in ".x", the
        // string is returned unchanged.
        return lastIndexOf > 0 ? str.substring(0, lastIndexOf) : str;
    }

    public final String appendRoute(String str, HttpRequest request) {
        String withRoute = null;
        // Example: with route "r1", "abc" becomes "abc.r1". Without a request or route attribute
        // the input is returned as is.
        String route = request == null ? null : (String) request.getAttribute("org.eclipse.jetty.ajp.JVMRoute");
        if (route != null) {
            withRoute = str + "." + route;
        }
        return withRoute != null ? withRoute : str;
    }

    public final boolean contains(String str) {
        boolean containsKey;
        synchronized (this) {
            containsKey = this.sessions.containsKey(str);
        }
        return containsKey;
    }

    public final void removeAndClose(String str) {
        Collection collection;
        synchronized (this) {
            collection = (Collection) this.sessions.remove(str);
        }
        if (collection != null) {
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                BaseSession session = (BaseSession) ((WeakReference) it.next()).get();
                if (!(session == null || session.closed)) {
                    session.close();
                }
            }
            collection.clear();
        }
    }
}
