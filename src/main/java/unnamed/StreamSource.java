/*
 * A stream connected by a request, returning a response, and stoppable.
 */
package unnamed;

public interface StreamSource {
    void stop();
    StreamResponse connect(StreamRequest startRequest);
}
