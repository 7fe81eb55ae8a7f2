/*
 * A task that, when a runs, passes streamId and errorCode to o1 on the connection's D field and
 * discards any IOException raised there.
 */
package unnamed;

import java.io.IOException;

public final class StreamResetTask extends v41 {

    public final ae0 connection;

    public final int errorCode;

    public final int streamId;

    /**
     * The connection, id and code are stored as given; args goes only to the superclass
     * constructor with the name format.
     */
    public StreamResetTask(ae0 conn, Object[] args, int id, int err) {
        super("OkHttp %s stream %d", args);
        connection = conn;
        streamId = id;
        errorCode = err;
    }

    @Override
    public final void a() {
        try {
            // keeps the IOException handler valid when o1 declares no checked exception
            if (false) {
                throw (IOException) null;
            }
            ae0 conn = connection;
            conn.D.o1(streamId, errorCode);
        } catch (IOException ignored) {
        }
    }
}
