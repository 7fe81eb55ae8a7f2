package unnamed;

import org.eclipse.jetty.security.LoginService;
import org.eclipse.jetty.security.ServerAuthException;

/** Checks a request's credentials against its login service and tells the outcome. */
public abstract class Authenticator {
    public LoginService loginService;

    /** The request's authentication state; with mandatory false, a request without one may pass. */
    public abstract AuthState validateRequest(RequestContext request, Response response, boolean mandatory)
            throws ServerAuthException;
}
