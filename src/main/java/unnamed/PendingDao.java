package unnamed;

/**
 * Data access for pending_remote_booking, the remote bookings: a request (its JSON body), its
 * status (0: not yet sent, 2: finished) and how it went.
 */
public abstract class PendingDao {
    /** Writes back a request's row (by its id). */
    public abstract void update(PendingRemoteBooking booking);

    /** The oldest request of the given status, or null. */
    public abstract PendingRemoteBooking findFirstWithStatus(int status);
}
