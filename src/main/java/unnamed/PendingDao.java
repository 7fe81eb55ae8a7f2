package unnamed;

/**
 * Data access for pending_remote_booking, the remote bookings still waiting to be sent.
 */
public abstract class PendingDao {

    /** Stores the request's body, status, result and date on its row (by id). */
    public abstract void updatePending(PendingRemoteBooking request);
}
