/*
 * Builds a user agent string from a fixed set of scope entries, formatted once at construction,
 * plus whatever entries the store holds at call time.
 */
package unnamed;

import com.google.firebase.platforminfo.UserAgentPublisher;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/** Describes a fixed set of scopes, followed by the scopes currently held in the store. */
public final class ScopeDescriptor implements UserAgentPublisher {
  public final String scopes;
  public final ScopeSet store;

  public ScopeDescriptor(Set defaultScopes, ScopeSet store) {
    scopes = describeScopes(defaultScopes);
    this.store = store;
  }

  /**
   * Joins entries as name/version pairs separated by single spaces, so two entries give "a/1 b/2";
   * an empty set gives an empty string.
   */
  public static String describeScopes(Set defaultScopes) {
    StringBuilder sb = new StringBuilder();
    Iterator it = defaultScopes.iterator();
    while (it.hasNext()) {
      ScopeEntry scopeEntry = (ScopeEntry) it.next();
      sb.append(scopeEntry.getLibraryName());
      sb.append('/');
      sb.append(scopeEntry.getVersion());
      if (it.hasNext()) {
        sb.append(' ');
      }
    }

    return sb.toString();
  }

  @Override
  public final String getUserAgent() {
    Set runtimeScopes;
    synchronized (store.entries) {
      runtimeScopes = Collections.unmodifiableSet(store.entries);
    }
    // With an empty store only the fixed part is returned, with no trailing space.
    return runtimeScopes.isEmpty() ? scopes : (scopes + " " + describeScopes(store.snapshot()));
  }
}
