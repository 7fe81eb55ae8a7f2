package unnamed;

/**
 * A row of hmc_booking_error: links a booking to one of its errors.
 */
public final class BookingError {
    public String bookingId;
    public long errorId;
}
