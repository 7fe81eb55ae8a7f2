package unnamed;

/** A status event of a speech query. */
public interface StatusEvent {
}
