package unnamed;

import java.util.EventObject;

/**
 * Event whose source is the Sender; carries the request it concerns.
 */
public class SourceEvent extends EventObject {
	public final RequestContext request;
	
	public SourceEvent(Sender source, RequestContext r) {
		super(source);

		request = r;
	}
}
