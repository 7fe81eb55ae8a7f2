/*
 * Four distinct shared instances act as connection states; with no fields, they can only be told
 * apart by reference.
 */
package unnamed;

public final class ConnectionState {
   public static final ConnectionState ACTIVE = new ConnectionState();
   public static final ConnectionState IDLE = new ConnectionState();
   public static final ConnectionState CLOSED = new ConnectionState();
   public static final ConnectionState ERROR = new ConnectionState();
}
