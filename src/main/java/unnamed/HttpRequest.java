package unnamed;

import java.util.Enumeration;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;

/** An HTTP request as a servlet sees it: a RequestContext with its headers, path and session. */
public interface HttpRequest extends RequestContext {
    String getAuthType();

    Cookie[] getCookies();

    Enumeration getHeaderNames();

    Enumeration getHeaders(String name);

    String getPathInfo();

    String getQueryString();

    String getRemoteUser();

    StringBuffer getRequestURL();

    String getRequestURI();

    HttpSession getSession(boolean create);

    String getServletPath();

    String getHeader();
}
