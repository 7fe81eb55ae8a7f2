package unnamed;

import java.util.EventObject;

import javax.servlet.ServletContext;

/**
 * Event whose source is the ServletContext; carries the request it concerns.
 */
public class SourceEvent extends EventObject {
	public final RequestContext request;
	
	public SourceEvent(ServletContext source, RequestContext r) {
		super(source);

		request = r;
	}
}
