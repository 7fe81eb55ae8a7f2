/*
 * Callback that takes a byte range from a buffer, along with a connection state and an extra
 * object.
 */
package unnamed;

public interface DataReceiver {
   void receive(ConnectionState state, byte[] data, int offset, int length, Object extra);
}
