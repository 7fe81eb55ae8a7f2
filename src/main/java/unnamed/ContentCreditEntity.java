package unnamed;

/**
 * A row of hmc_transcode_booking_language: an audio language of a transcode booking.
 */
public final class ContentCreditEntity {
    public String bookingId;
    public long languageId;
}
