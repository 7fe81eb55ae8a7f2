package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Named task run for a push request on a stream of the connection.
 */
public final class PushRequestTask extends v41 {
  public List requestHeaders;
  public final int streamId;

  public final ae0 connection;

  public PushRequestTask(ae0 connection, Object[] currentArgs, int streamId, ArrayList requestHeaders) {
    super("OkHttp %s Push Request[%s]", currentArgs);
    this.connection = connection;
    this.streamId = streamId;
  }

  @Override
  public final void a() {
    this.connection.v.getClass();
    try {
      // keeps the IOException handler valid for the calls below
      if (false) {
        throw (IOException) null;
      }
      this.connection.D.o1(this.streamId, 12);
      synchronized (this.connection) {
        this.connection.E.remove(this.streamId);
      }
    } catch (IOException ignored) {
    }
  }
}
