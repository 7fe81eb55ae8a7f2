package unnamed;

/** Told of a client's events. */
public interface ClientEventListener {
}
