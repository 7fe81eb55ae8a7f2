package unnamed;

import android.os.Handler;
import android.os.Looper;

import sky.com.database.tuple.hmc.BookingEvent;

/**
 * The home-media hub's "delete booking" banner: the first button removes the booking (its rows,
 * its downloaded asset and the booking on the receiver, as BookingSyncTask.removeBooking does) off
 * the main thread, then reloads the recordings from the device; any button hides the banner.
 */
public final class DeleteBookingAction implements MessageBanner.ButtonClickCallback {
    public final HmcMySkyFragment fragment;
    public final BookingEvent event;

    public DeleteBookingAction(HmcMySkyFragment fragment, BookingEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void onButtonClick(MessageBanner banner, int button) {
        if (button == 1) {
            ExecutorHolder2.sequentialExecutor.execute(() -> {
                BookingSyncTask.removeBooking(event);
                new Handler(Looper.getMainLooper()).post(() -> fragment.refreshRecordings(false));
            });
        }
        banner.hide();
    }
}
