/*
 * Models authentication outcomes as an interface with four singleton constants that differ only in
 * their toString text. Sub-interfaces describe states that carry credentials, a named user
 * identity, or a resolver that derives another state from a request. CHALLENGE and FAILURE
 * implement Unauthenticated, so an instanceof Unauthenticated test matches them. UNAUTHENTICATED
 * implements plain AuthState and does not match that test.
 */
package unnamed;

public interface AuthState {
    public static final AuthState NOT_CHECKED = new AuthState() {
        @Override // java.lang.Object
        public final String toString() {
            return "NOT CHECKED";
        }
    };
    public static final AuthState UNAUTHENTICATED = new AuthState() {
        @Override // java.lang.Object
        public final String toString() {
            return "UNAUTHENTICATED";
        }
    };
    public static final AuthState CHALLENGE = new Unauthenticated() {
        @Override // java.lang.Object
        public final String toString() {
            return "CHALLENGE";
        }
    };
    public static final AuthState FAILURE = new Unauthenticated() {
        @Override // java.lang.Object
        public final String toString() {
            return "FAILURE";
        }
    };

    public interface Credentials extends AuthState {
        SessionLogger getToken();

        Secret getSecret();
    }

    public interface Named extends AuthState {
        String getName();

        org.eclipse.jetty.server.UserIdentity getUserIdentity();
    }

    public interface Resolver extends AuthState {
        AuthState resolve(RequestContext requestContext);
    }

    /**
     * Marker with no methods, used only as a type tag on states.
     */
    public interface Unauthenticated extends AuthState {
    }
}
