package unnamed;

import java.util.ArrayList;

/** A client's connections to one server address. */
public final class ConnectionGroup {
    public final ArrayList<PooledConnection> connections = new ArrayList<>();
}
