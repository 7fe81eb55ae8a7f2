package unnamed;

/**
 * A component that belongs to a server's session (a Jetty handler's role): it is told which.
 */
public interface LifeCycle {
    void setConnection(Session2 session);
}
