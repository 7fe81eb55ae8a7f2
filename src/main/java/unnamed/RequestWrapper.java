/*
 * Each accessor here forwards to the wrapped request context, casting it to HttpRequest on every
 * call. A context that does not implement HttpRequest therefore throws ClassCastException on any
 * accessor. Only getHeaderNames, getHeaders and getHeader are non-final, so a subclass can change
 * how headers are seen while every other accessor passes straight through.
 */
package unnamed;

import java.util.Enumeration;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;

public class RequestWrapper extends RequestContextWrapper implements HttpRequest {
    /**
     * No type check happens here; a context that is not an HttpRequest fails only when one of the
     * accessors below is called.
     */
    public RequestWrapper(RequestContext requestContext) {
        super(requestContext);
    }

    @Override
    public final String getAuthType() {
        return ((HttpRequest) this.wrapped).getAuthType();
    }

    @Override
    public final Cookie[] getCookies() {
        return ((HttpRequest) this.wrapped).getCookies();
    }

    @Override
    public Enumeration getHeaderNames() {
        return ((HttpRequest) this.wrapped).getHeaderNames();
    }

    @Override
    public Enumeration getHeaders(String str) {
        return ((HttpRequest) this.wrapped).getHeaders(str);
    }

    @Override
    public final String getMethod() {
        return ((HttpRequest) this.wrapped).getMethod();
    }

    @Override
    public final String getPathInfo() {
        return ((HttpRequest) this.wrapped).getPathInfo();
    }

    @Override
    public final String getQueryString() {
        return ((HttpRequest) this.wrapped).getQueryString();
    }

    @Override
    public final String getRemoteUser() {
        return ((HttpRequest) this.wrapped).getRemoteUser();
    }

    @Override
    public final StringBuffer getRequestURL() {
        return ((HttpRequest) this.wrapped).getRequestURL();
    }

    @Override
    public final String getRequestURI() {
        return ((HttpRequest) this.wrapped).getRequestURI();
    }

    @Override
    public final HttpSession getSession(boolean z) {
        return ((HttpRequest) this.wrapped).getSession(z);
    }

    @Override
    public final String getServletPath() {
        return ((HttpRequest) this.wrapped).getServletPath();
    }

    @Override
    public String getHeader() {
        return ((HttpRequest) this.wrapped).getHeader();
    }
}
