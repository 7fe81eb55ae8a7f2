package unnamed;

/**
 * Data access for pending_remote_booking, the remote bookings still waiting to be sent.
 */
public abstract class PendingDao {

    /** Stores the request's body, status, result and date on its row (by id). */
    public abstract void updatePending(PendingRemoteBooking request);

    /** The oldest request of the given status (0: not yet sent), or null. */
    public abstract PendingRemoteBooking findFirstWithStatus(int status);
}
