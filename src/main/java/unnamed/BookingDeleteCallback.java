package unnamed;

import androidx.fragment.app.Fragment;

import sky.com.database.entity.hmc.HMCTranscodeBooking;
import sky.com.database.tuple.hmc.BookingEvent;

/**
 * Banner button handler of "delete download" in the recordings list and the hub. Button 1
 * deletes the downloaded asset (its record id is kept in errorMessage), deletes the transcode
 * booking on the receiver, stores the booking back as not downloaded (priority 0) and redraws the
 * recordings; any button hides the banner.
 */
public final class BookingDeleteCallback implements MessageBanner.ButtonClickCallback {
    public final Fragment fragment;
    public final BookingEvent event;

    public BookingDeleteCallback(Fragment fragment, BookingEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void onButtonClick(MessageBanner banner, int button) {
        HMCTranscodeBooking booking = this.event.transcodeBooking;
        if (button == 1 && booking != null) {
            if (booking.errorMessage != null) {
                BookingCache.deleteAsset(this.fragment.getActivity(), Integer.parseInt(booking.errorMessage));
            }
            ExecutorHolder2.sequentialExecutor.execute(new DeleteBookingTask(booking.id));
            booking.errorMessage = null;
            booking.priority = 0;
            ExecutorHolder2.background.execute(new ContentRunnable(booking, 3));
            if (this.fragment instanceof RecordingsListFragment) {
                ((RecordingsListFragment) this.fragment).refreshEmptyState2();
            } else {
                ((HmcMySkyFragment) this.fragment).recordingsSection.refreshList();
            }
        }
        banner.hide();
    }
}
