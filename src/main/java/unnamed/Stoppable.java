package unnamed;

/** A part of the speech session that can be shut down. */
public interface Stoppable {
    void shutdown();
}
