package unnamed;

import sky.com.database.entity.hmc.HMCTranscodeBooking;

/**
 * Tells the transcode listeners, on the main thread, how a booking being prepared is doing.
 */
public final class PendingBookingRunnable implements Runnable {
    public final HMCTranscodeBooking booking;
    public final int kind;

    public PendingBookingRunnable(HMCTranscodeBooking booking, int kind) {
        this.booking = booking;
        this.kind = kind;
    }

    @Override
    public final void run() {
        for (BookingListener listener : BookingCache.TranscodeStatusPoller.listeners) {
            listener.onBookingChanged(booking);
        }
    }
}
