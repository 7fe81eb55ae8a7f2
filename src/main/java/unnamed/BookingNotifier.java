package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sky.com.SKYGuideActivity;
import sky.com.database.entity.hmc.HMCTranscodeBooking;
import sky.com.database.tuple.hmc.BookingEvent;

/**
 * The guide screen's check of failed downloads: built with the SKYGuideActivity as target (kind 3)
 * and handed the stored booking events by LoadBookingEventsTask. (The class also held unreachable
 * library callback roles under other kinds; they are dropped.)
 */
public final class BookingNotifier implements ResultCallback3 {
   /**
    * Kind given at construction; onResult does not read it and always treats the target as a
    * SKYGuideActivity.
    */
   public final int kind;

   /**
    * Must be a SKYGuideActivity, or the cast in onResult throws ClassCastException.
    */
   public final Object target;

   public BookingNotifier(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onResult(Object bookingEvents) {
      List bookingEventList = (List)bookingEvents;
      SKYGuideActivity activity = (SKYGuideActivity)this.target;
      // Dereferences the activity, so a null target fails with NullPointerException before any
      // event is read.
      activity.getClass();
      // A null list means there is nothing to check; an empty list returns on the first hasNext
      // call.
      if (bookingEventList != null) {
         Iterator events = bookingEventList.iterator();

         while(true) {
            while(true) {
               BookingEvent event;
               HMCTranscodeBooking booking;
               // These nested loops only skip events with no booking or with priority 0 or 5, and
               // the method returns once the iterator runs out.
               do {
                  do {
                     do {
                        if (!events.hasNext()) {
                           return;
                        }

                        event = (BookingEvent)events.next();
                        booking = event.transcodeBooking;
                     } while(booking == null);
                  } while(booking.priority == 0);
               } while(event.transcodeBooking.priority == 5);

               int priority = event.transcodeBooking.priority;
               // Priority 4 marks a booking already reported, so it is skipped as well.
               if (priority != 4) {
                  String channelId = event.transcodeBooking.channelId;
                  // A pending request for the same channel suppresses the notice.
                  if (!BookingCache.pendingRequests.containsKey(channelId)) {
                     String bookingId = event.transcodeBooking.id;
                     Iterator queued = ((ArrayList<HMCTranscodeBooking>) BookingCache.queue).iterator();
                     boolean alreadyQueued = false;

                     // Stops at the first queued booking whose id equals this one.
                     while(!alreadyQueued && queued.hasNext()) {
                        alreadyQueued = ((HMCTranscodeBooking)queued.next()).id.equals(bookingId);
                     }

                     if (!alreadyQueued) {
                        String activeId = event.transcodeBooking.id;
                        HMCTranscodeBooking active = BookingCache.animationOK;
                        // The booking held in animationOK is not reported either; a null there
                        // lets every booking through.
                        if (active == null || !active.id.equals(activeId)) {
                           MessageBanner.showInfo(activity, "Descargas", ConfigAdapter.appendAndBuild(new StringBuilder("La descarga de "), event.transcodeBooking.title, " ha fallado."), new ConfigAdapter(14));
                           // Setting priority 4 before the executor gets the booking keeps a later
                           // call with the same object from showing the banner again.
                           event.transcodeBooking.priority = 4;
                           ExecutorHolder2.sequentialExecutor.execute(new ContentRunnable(event.transcodeBooking, 3));
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
