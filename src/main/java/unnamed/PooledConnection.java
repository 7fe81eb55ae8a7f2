package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

/** A client's open connection to a server, kept in its ConnectionGroup until closed. */
public final class PooledConnection {
    public final Socket socket;

    public PooledConnection(Socket socket) {
        this.socket = socket;
    }

    public void close() throws SocketException {
        try {
            socket.close();
        } catch (IOException e) {
            throw new SocketException(e.getMessage());
        }
    }
}
