package unnamed;

import org.eclipse.jetty.server.Request;

/**
 * An interface for creating and returning a new {@link Request}.
 */
public interface RequestFactory {
    /**
     * Receives the RequestContext the returned Request is built for.
     */
    Request create(RequestContext task);
}
