package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import sky.com.database.entity.hmc.HMCContent;
import sky.com.database.entity.hmc.HMCContentMedia;
import sky.com.database.entity.hmc.HMCMedia;
import sky.com.database.tuple.hmc.BookingEvent;

/**
 * Load booking events
 */
public final class LoadBookingEventsTask2 implements Runnable {

  public final int bookingId;
  public final ResultCallback3 callback;

  public LoadBookingEventsTask2(final int bookingId, ResultCallback3 cb) {
    this.bookingId = bookingId;
    this.callback = cb;
  }

  /**
   * Do the job of loading the booking and add the media assigned to the booking event.
   */
  @Override
  public final void run() {
    try {
      final ContentDao dao = (ContentDao) SessionConfigHolder.getInstance().target;
      final List<BookingEvent> events = dao.listPageOf(bookingId);
      for (BookingEvent ev : events) {
        ev.media = new ArrayList<>();
        final HMCContent content = ev.content; // Get current booking content
        final ArrayList<HMCContentMedia> medias = dao.listByKeys(content.id, content.title); // Fetch all contentMedia of the content
        ev.contentMedia = medias; // Add the contentMedia to the booking event
        for (HMCContentMedia cm : medias) { // add each media that was found to the booking event
          final HMCMedia media = dao.getMedia(cm.mediaId);
          if (media != null) {
            ev.media.add(media);
          }
        }
      }
      final Runnable resultCallback = new Runnable() {
        @Override
        public void run() {
          if (LoadBookingEventsTask2.this.callback != null) {
            LoadBookingEventsTask2.this.callback.onResult(events);
          }
        }
      };
      new Handler(Looper.getMainLooper()).post(resultCallback);
    } catch (final Exception ex) {
    }
  }
}
