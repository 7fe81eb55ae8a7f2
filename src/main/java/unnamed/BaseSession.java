package unnamed;

/** A session with an id that is closed once, by its id manager or its owner. */
public abstract class BaseSession implements ManagedSession {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
