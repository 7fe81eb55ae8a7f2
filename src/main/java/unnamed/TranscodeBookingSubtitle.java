package unnamed;

/**
 * A row of hmc_transcode_booking_subtitle: a subtitle language of a transcode booking.
 */
public final class TranscodeBookingSubtitle {
    public String bookingId;
    public long languageId;
}
