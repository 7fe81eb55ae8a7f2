/*
 * Resolves a request's authentication lazily by running the wrapped authenticator against a
 * response that discards all output, so any challenge it tries to send goes nowhere. A real user
 * identity is returned, and bound to the identity service when one exists. Anything else,
 * including an authentication exception, yields this wrapper itself as the still-unresolved state.
 * The discarding response and its output stream are static singletons built once in the static
 * block and shared by every instance.
 */
package unnamed;

import java.io.PrintWriter;
import java.util.Properties;

import org.eclipse.jetty.security.ServerAuthException;

public final class AuthenticatorWrapper implements AuthState.Resolver {
    public static final Log2 LOGGER;
    public static final Response NO_OP_RESPONSE;
    public static final ResponseOutputStream NO_OP_OUTPUT;
    public Object sessionAttribute;

    public final Authenticator authenticator;

    /**
     * The authenticator is required: null fails here at construction rather than later inside
     * resolve.
     */
    public AuthenticatorWrapper(Authenticator authenticator) {
        if (authenticator != null) {
            this.authenticator = authenticator;
            return;
        }
        throw new NullPointerException("No Authenticator");
    }

    /**
     * Compares by identity, so only the shared discarding singleton matches, never an ordinary
     * response.
     */
    public static boolean isNoOpResponse(Response response) {
        return response == NO_OP_RESPONSE;
    }

    @Override
    public final AuthState resolve(RequestContext request) {
        Authenticator authenticator = this.authenticator;
        try {
            // The third argument makes authentication mandatory, and the discarding response
            // absorbs any challenge or redirect the authenticator attempts.
            AuthState state = authenticator.validateRequest(request, NO_OP_RESPONSE, true);
            // Unauthenticated is excluded even though it is a Named state, so an explicit failure
            // falls through to returning the unresolved wrapper.
            if (state instanceof AuthState.Named && !(state instanceof AuthState.Unauthenticated)) {
                if (authenticator.loginService.getIdentityService() != null) {
                    AuthState.Named named = (AuthState.Named) state;
                    authenticator.loginService.getIdentityService().associate(named.getUserIdentity());
                }
                return state;
            }
        } catch (ServerAuthException e) {
            LOGGER.ignore(e);
        }
        return this;
    }

    static {
        Properties properties = SystemConfig.properties;
        LOGGER = SystemConfig.getLogger(AuthenticatorWrapper.class.getName());
        // Response that discards everything written to it.
        NO_OP_RESPONSE = new Response() {
            @Override
            public final ResponseOutputStream getOutputStream() {
                return AuthenticatorWrapper.NO_OP_OUTPUT;
            }

            @Override
            public final void flushBuffer() {
            }

            @Override
            public final void setStatus(int status) {
            }

            @Override
            public final void setDateHeader(long date, String name) {
            }

            @Override
            public final String encodeUrl(String url) {
                return null;
            }

            @Override
            public final void sendError(int code, String message) {
            }

            @Override
            public final PrintWriter getWriter() {
                return StreamUtils.nullPrintWriter;
            }

            @Override
            public final void setContentLength(int length) {
            }

            @Override
            public final void setHeader(String name, String value) {
            }

            @Override
            public final boolean isCommitted() {
                return true;
            }

            @Override
            public final void sendRedirect(String location) {
            }

            @Override
            public final void setContentType(String type) {
            }
        };
        // Assigned after the response, which works because getOutputStream reads this field when
        // it is called, not when the response is built.
        NO_OP_OUTPUT = new ResponseOutputStream() {
            @Override
            public final void write(int b) {
            }
        };
    }
}
