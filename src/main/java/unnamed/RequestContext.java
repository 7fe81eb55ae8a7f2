/*
 * Abstracts a servlet request: session, attributes, content type, security, method, parameters,
 * URI, forwarding and async start.
 */
package unnamed;

import javax.servlet.AsyncContext;
import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpSession;

public abstract interface RequestContext
{
  public abstract HttpSession getSession();
  
  public abstract Object getAttribute(String paramString);
  
  /**
   * Takes the value first and the attribute name second.
   */
  public abstract void setAttribute(Object paramObject, String paramString);
  
  public abstract String getContentType();
  
  public abstract boolean isSecure();
  
  public abstract String getMethod();
  
  public abstract String getParameter(String paramString);
  
  public abstract String getRequestUri();
  
  public abstract RequestDispatcher getRequestDispatcher(String path);
  
  public abstract AsyncContext startAsync();
}
