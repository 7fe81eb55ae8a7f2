package unnamed;

/**
 * A row of hmc_booking_device: links a booking to a target device.
 */
public final class BookingEntity {
    public String bookingId;
    public long deviceId;
}
