/*
 * Decorates a RequestContext: each method does or returns exactly what the same method of the
 * wrapped request does. Neither the class nor its methods are final, so a subclass can replace
 * single calls while the rest still pass through.
 */
package unnamed;

import javax.servlet.AsyncContext;
import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpSession;

/** Hands every call on to the wrapped request. */
public class RequestContextWrapper implements RequestContext {
    public final RequestContext wrapped;

    public RequestContextWrapper(RequestContext wrapped) {
        // Checked once at construction, so no forwarding method needs its own null check; a null
        // request fails here with IllegalArgumentException instead of later with a
        // NullPointerException.
        if (wrapped == null) {
            throw new IllegalArgumentException("Request cannot be null");
        }
        this.wrapped = wrapped;
    }

    @Override
    public HttpSession getSession() {
        return wrapped.getSession();
    }

    @Override
    public Object getAttribute(String name) {
        return wrapped.getAttribute(name);
    }

    /**
     * The value comes before the name, in the order this override declares, unlike the servlet
     * API's name-first setAttribute.
     */
    @Override
    public void setAttribute(Object value, String name) {
        wrapped.setAttribute(value, name);
    }

    @Override
    public String getContentType() {
        return wrapped.getContentType();
    }

    @Override
    public boolean isSecure() {
        return wrapped.isSecure();
    }

    @Override
    public String getMethod() {
        return wrapped.getMethod();
    }

    @Override
    public String getParameter(String name) {
        return wrapped.getParameter(name);
    }

    @Override
    public String getRequestUri() {
        return wrapped.getRequestUri();
    }

    @Override
    public RequestDispatcher getRequestDispatcher(String path) {
        return wrapped.getRequestDispatcher(path);
    }

    @Override
    public AsyncContext startAsync() {
        return wrapped.startAsync();
    }
}
