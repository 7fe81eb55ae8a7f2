package unnamed;

import sky.com.database.entity.hmc.HMCTranscodeBooking;

/**
 * Told when a transcode booking being followed changes state.
 */
public interface BookingListener {
    void onBookingChanged(HMCTranscodeBooking booking);
}
