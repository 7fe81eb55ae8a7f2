package unnamed;

import sky.com.database.entity.hmc.HMCTranscodeBooking;

/**
 * On the main thread, once a transcode is complete: its poller leaves the pending requests and the
 * transcode listeners hear about the booking.
 */
public final class CompletedBookingRunnable implements Runnable {
    public final int kind;
    public final BookingCache.TranscodeStatusPoller poller;
    public final HMCTranscodeBooking booking;

    public CompletedBookingRunnable(int kind, BookingCache.TranscodeStatusPoller poller, HMCTranscodeBooking booking) {
        this.kind = kind;
        this.poller = poller;
        this.booking = booking;
    }

    @Override
    public final void run() {
        BookingCache.pendingRequests.values().remove(poller);
        for (BookingListener listener : BookingCache.TranscodeStatusPoller.listeners) {
            listener.onBookingChanged(booking);
        }
    }
}
