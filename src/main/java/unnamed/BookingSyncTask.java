/*
 * Deletes the bookings selected in a RecordingsAdapter. For each one it removes the local
 * ContentDao rows, sends a server delete on a separate thread, and then removes the matching
 * adapter row on the main looper. A season booking also removes, through removeBooking, every
 * booking listed for its season. The shared state is the adapter's selectedEvents, emptied once
 * every booking has been handled, and its items, which this code changes only from main-looper
 * tasks.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import sky.com.App;
import sky.com.database.entity.hmc.HMCContent;
import sky.com.database.entity.hmc.HMCTranscodeBooking;
import sky.com.database.tuple.hmc.BookingEvent;

public final class BookingSyncTask implements Runnable {
    public final RecordingsAdapter manager;

    public BookingSyncTask(RecordingsAdapter manager) {
        this.manager = manager;
    }

    /**
     * Local rows keyed by the content id and title are removed first. When the transcode booking
     * has an errorMessage, the asset with that number is deleted on the main looper, so
     * errorMessage must hold decimal integer text. The server DELETE for contentInstance.id runs
     * on a new thread, and any failure there is dropped.
     */
    public static void removeBooking(BookingEvent booking) {
        SessionConfigHolder configManager = SessionConfigHolder.getInstance();
        ContentDao db = (ContentDao) configManager.target;
        String id = booking.content.id;
        String title = booking.content.title;
        db.deleteByKeys(id, title);
        HMCTranscodeBooking transcodeBooking = booking.transcodeBooking;

        if (transcodeBooking != null && transcodeBooking.errorMessage != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    BookingCache.deleteAsset(App.instance, Integer.parseInt(booking.transcodeBooking.errorMessage));
                }
            });
        }
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    HmcApiClient client = new HmcApiClient(App.instance);
                    String bookingId = booking.contentInstance.id;
                    client.request(SpeechAuthClient.HttpMethod.DELETE, null, "/agg/library/bookings/" + bookingId, null, true);
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * Any exception from one booking is caught inside the loop, so the remaining selected bookings
     * are still processed.
     */
    @Override
    public final void run() {
        SessionConfigHolder configManager = SessionConfigHolder.getInstance();
        ContentDao db = (ContentDao) configManager.target;

        for (final BookingEvent booking : this.manager.selectedEvents) {
            try {
                if (booking.isSeason()) {
                    String id = booking.content.id;
                    String title = booking.content.title;
                    db.deleteByKeys(id, title);

                    // The season's list is fetched for every season booking, but its bookings are
                    // removed only when seasonId is positive.
                    ArrayList<BookingEvent> list = db.listBookingsPage(booking.content.seasonId);
                    if (booking.content.seasonId > 0) {
                        for (final BookingEvent nextEvent : list) {
                            removeBooking(nextEvent);
                        }
                    }
                } else {
                    removeBooking(booking);
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                for (final TaggedValue2 tag : (List<TaggedValue2>) manager.items) {
                    Object payload = tag.payload;

                    if ((payload instanceof BookingEvent) && payload.equals(booking)) {
                        // remove data from UI
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {

                                try {
                                    final BookingSyncTask owner = BookingSyncTask.this;
                                    owner.manager.items.remove(tag);
                                    final RecordingsAdapter recordings = owner.manager;

                                    try {


                                        // An emptied list goes to eventActionListener when one is
                                        // set; every other case refreshes the list.
                                        if (recordings.items.isEmpty() && recordings.eventActionListener != null) {
                                            recordings.eventActionListener.onEventsChanged();
                                        } else {
                                            recordings.refreshList();
                                        }
                                    } catch (Exception e) {

                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                        // Only the first row whose payload equals the booking is removed.
                        break;
                    }
                }
                    }
                });


            } catch (Exception e) {
            }
        }
        // Cleared only after the loop; each posted task holds its own booking reference, not this
        // list.
        this.manager.selectedEvents.clear();

        Integer pageLimit = manager.pageLimit;
        // When the page for pageLimit has no bookings left, its content is also passed to deleteByKeys.
        if (pageLimit != null && db.listBookingsPage(pageLimit).isEmpty()) {
            HMCContent content = db.getContentAt(pageLimit);
            db.deleteByKeys(content.id, content.title);
        }
    }
}
