package unnamed;

import java.util.Hashtable;

/** Named parameters of a connection extension (SSL_Socket_Enable, ...). */
public final class ConnectionParams {
    public Hashtable values;
}
