/*
 * Builds the booking events for a chosen set of contents and hands the list to a listener on the
 * main thread. run reads rows from the ContentDao held by SessionConfigHolder: all bookings when
 * showAll is true, otherwise the content listing. It keeps only events whose content is in
 * selectedContents. Each kept event gets its content-media links, the media rows they point to
 * and, for seasons, a page of related bookings. The finished list is then posted through a
 * main-looper Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sky.com.database.entity.hmc.HMCContent;
import sky.com.database.entity.hmc.HMCContentMedia;
import sky.com.database.entity.hmc.HMCMedia;
import sky.com.database.tuple.hmc.BookingEvent;

public final class BookingEventLoader implements Runnable {

    public final boolean showAll;
    public final List selectedContents;
    public final ResultCallback3 listener;

    public BookingEventLoader(final boolean showAll, final ArrayList selectedContents, final ResultCallback3 listener) {
        this.showAll = showAll;
        this.selectedContents = selectedContents;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Any exception while loading is swallowed, and in that case the listener is never called.
        try {
            final ContentDao contentDao = (ContentDao) SessionConfigHolder.getInstance().target;
            final List bookings = this.showAll ? contentDao.listAllBookings() : contentDao.listAllContent();
            final ArrayList bookingEvents = new ArrayList();
            final Iterator iterator = bookings.iterator();
            while (iterator.hasNext()) {
                final BookingEvent event = (BookingEvent) iterator.next();
                // contains relies on HMCContent equality, so events for contents not in
                // selectedContents are dropped without being enriched.
                if (this.selectedContents.contains(event.content)) {
                    event.media = new ArrayList();
                    final HMCContent content = event.content;
                    event.contentMedia = contentDao.listByKeys(content.id, content.title);
                    final Iterator itrMedia = event.contentMedia.iterator();
                    while (itrMedia.hasNext()) {
                        // A link whose mediaId has no media row returns null and is skipped, so
                        // media can end up shorter than contentMedia.
                        final HMCMedia media = contentDao.getMedia(((HMCContentMedia) itrMedia.next()).mediaId);
                        if (media != null) {
                            event.media.add(media);
                        }
                    }
                    // Only season events trigger the extra query, keyed by the content's seasonId.
                    if (event.isSeason()) {
                        event.relatedEvents = contentDao.listBookingsPage(event.content.seasonId);
                    }
                    bookingEvents.add(event);
                }
            }
            // Posting runs the callback on the UI thread after the whole list is built, so the
            // listener never sees a partly filled list.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    // The listener is checked at delivery time, so a null listener just discards
                    // the result.
                    if (BookingEventLoader.this.listener != null) {
                        BookingEventLoader.this.listener.onResult(bookingEvents);
                    }
                }
            });
        }
        catch (Exception ignored) {}
    }
}
