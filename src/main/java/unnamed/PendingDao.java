package unnamed;

/**
 * Data access for pending_remote_booking, the remote bookings: a request (its JSON body), its
 * status (0: waiting to be sent, 1: sent, 2: answered) and how it went.
 */
public abstract class PendingDao {
    /** Keeps a new request; its id. */
    public abstract long insert(PendingRemoteBooking booking);

    /** Writes back a request's row (by its id). */
    public abstract void update(PendingRemoteBooking booking);

    /** The oldest request of the given status, or null. */
    public abstract PendingRemoteBooking findFirstWithStatus(int status);
}
