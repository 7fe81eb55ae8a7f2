package unnamed;

/**
 * Data access for pending_remote_booking, the remote bookings still waiting to be sent. The app
 * reads nothing through it yet.
 */
public abstract class PendingDao {
}
