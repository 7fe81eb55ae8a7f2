/*
 * Background job that reads booking events from the DAO held by SessionConfigHolder. For each
 * event it attaches the content-media links found by the content's id and title, plus the media
 * records those links reference. It then posts the list to the callback on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import sky.com.database.entity.hmc.HMCContentMedia;
import sky.com.database.entity.hmc.HMCMedia;
import sky.com.database.tuple.hmc.BookingEvent;

public final class LoadBookingEventsTask implements Runnable {
    public final ResultCallback3 callback;

    public final boolean upcomingOnly;

    public LoadBookingEventsTask(ResultCallback3 callback, boolean upcomingOnly) {
        this.upcomingOnly = upcomingOnly;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            ContentDao contentDao = (ContentDao) SessionConfigHolder.getInstance().target;
            final List<BookingEvent> events;

            // The flag selects which DAO query supplies the events.
            if (this.upcomingOnly) {
                events = contentDao.listAll();
            } else {
                events = contentDao.listAllMedia();
            }

            for (BookingEvent bookingEvent : events) {
                // Each event gets a fresh media list, filled in the same order as its
                // contentMedia.
                bookingEvent.media = new ArrayList<>();
                bookingEvent.contentMedia = contentDao.listByKeys(bookingEvent.content.id, bookingEvent.content.title);

                for (HMCContentMedia contentMedia : bookingEvent.contentMedia) {
                    HMCMedia media = contentDao.getMedia(contentMedia.mediaId);

                    // Links with no media record are skipped, so media can be shorter than
                    // contentMedia.
                    if (media != null)
                        bookingEvent.media.add(media);
                }
            }

            // Delivery runs on the main looper; the callback is checked for null only at that
            // point.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (LoadBookingEventsTask.this.callback != null) {
                        LoadBookingEventsTask.this.callback.onResult(events);
                    }
                }
            });
        } catch (Exception ignored) { }
    }
}
