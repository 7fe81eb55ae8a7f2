/*
 * Binds an AsyncTimeout to a socket. When the timeout fires, timedOut closes the socket, and
 * timeoutException builds a SocketTimeoutException with message "timeout" around any underlying
 * I/O error. Failures while closing are logged at WARNING instead of thrown. The exception is an
 * AssertionError that lacks the specific getsockname message, which is rethrown.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override // unnamed.AsyncTimeout
    public final IOException timeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // A null argument yields a SocketTimeoutException with no cause.
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override // unnamed.AsyncTimeout
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (AssertionError e) {
            // An AssertionError is tolerated only if it has a cause and its message contains
            // "getsockname failed". Every other AssertionError is rethrown.
            if (e.getCause() == null || e.getMessage() == null || !e.getMessage().contains("getsockname failed")) {
                throw e;
            }
            Logger logger = IoLogging.logger;
            Level level = Level.WARNING;
            StringBuilder sb = new StringBuilder("Failed to close timed out socket ");
            sb.append(socket);
            logger.log(level, sb.toString(), e);
        } catch (Exception e2) {
            Logger logger2 = IoLogging.logger;
            Level level2 = Level.WARNING;
            StringBuilder sb2 = new StringBuilder("Failed to close timed out socket ");
            sb2.append(socket);
            logger2.log(level2, sb2.toString(), e2);
        }
    }
}
