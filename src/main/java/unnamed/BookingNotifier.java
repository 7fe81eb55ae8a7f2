package unnamed;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sky.com.SKYGuideActivity;
import sky.com.database.entity.hmc.HMCTranscodeBooking;
import sky.com.database.tuple.hmc.BookingEvent;

/**
 * Each method casts target to the type its interface needs, so one instance serves only the
 * callback matching the kind and target it was built with.
 */
public final class BookingNotifier implements x60.a, h62, dp, vo, a72.a, fs, q62.c {
   public final int kind;

   public final Object target;

   public BookingNotifier(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public Object b() {
      Object result;
      switch (this.kind) {
         case 4:
            result = ((gn) this.target).b();
            break;
         case 5:
            result = null;
            ((kf2)this.target).i.c();
            break;
         default:
            pm2 owner = (pm2)this.target;

            ec2 entry;
            // Calls owner.c.b(entry, 1) once for every element of owner.b.u0().
            for(Iterator iterator = ((Iterable<ec2>) owner.b.u0()).iterator(); iterator.hasNext(); owner.c.b(entry, 1)) {
               entry = (ec2)iterator.next();
            }

            result = null;
      }

      return result;
   }

   @Override
   public q62 c(q62.b configuration) {
      Context context = (Context)this.target;
      mr0.e(context, "$context");
      q62.a callback = configuration.c;
      mr0.e(callback, "callback");
      String name = configuration.b;
      // Both a null and an empty name throw.
      if (name != null && name.length() != 0) {
         return new je0(context, name, callback, true, true);
      } else {
         throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.".toString());
      }
   }

   @Override
   public void d(r4 receiver) {
      receiver.A((Exception)this.target);
   }

   @Override
   public Object e(pp1 container) {
      return FirebaseMessagingRegistrar.a((bi1)this.target, container);
   }

   @Override
   public Object h(t72 task) {
      // When the task neither succeeded nor holds an exception, target is not called.
      if (task.l()) {
         ((v72)this.target).c(task.h());
      } else if (task.g() != null) {
         ((v72)this.target).b(task.g());
      }

      return null;
   }

   @Override
   public t72 j(Object subscriberObject) {
      ta2 subscriber = (ta2)subscriberObject;
      com.google.firebase.messaging.a store = FirebaseMessaging.m;
      // Throws NullPointerException here if subscriber is null.
      subscriber.getClass();
      String topic = (String)this.target;
      vq3 task = subscriber.g(new qa2("U", topic));
      subscriber.i();
      return task;
   }

   @Override
   public void o(Object bookingEvents) {
      List bookingEventList = (List)bookingEvents;
      // reads a static field of the activity so that its class is initialized
      int initMarker = SKYGuideActivity.clinitMarker;
      SKYGuideActivity activity = (SKYGuideActivity)this.target;
      activity.getClass();
      // A null list does nothing.
      if (bookingEventList != null) {
         Iterator events = bookingEventList.iterator();

         while(true) {
            while(true) {
               BookingEvent event;
               HMCTranscodeBooking booking;
               // Events with no booking, or a booking whose priority is 0 or 5, are skipped.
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
               // Priority 4 is skipped too, so an event marked below is reported only once.
               if (priority != 4) {
                  String channelId = event.transcodeBooking.channelId;
                  // No banner while the channel has a pending request, or while the booking is
                  // queued or active.
                  if (!BookingCache.pendingRequests.containsKey(channelId)) {
                     String bookingId = event.transcodeBooking.id;
                     Iterator queued = ((ArrayList<HMCTranscodeBooking>) BookingCache.queue).iterator();
                     boolean alreadyQueued = false;

                     // Stops at the first queued booking with the same id.
                     while(!alreadyQueued && queued.hasNext()) {
                        alreadyQueued = ((HMCTranscodeBooking)queued.next()).id.equals(bookingId);
                     }

                     if (!alreadyQueued) {
                        String activeId = event.transcodeBooking.id;
                        HMCTranscodeBooking active = BookingCache.animationOK;
                        if (active == null || !active.id.equals(activeId)) {
                           MessageBanner.showInfo(activity, "Descargas", ConfigAdapter.appendAndBuild(new StringBuilder("La descarga de "), event.transcodeBooking.title, " ha fallado."), new MapBuilder(14));
                           // Marked before the task is queued, so a later pass over the same
                           // booking skips it.
                           event.transcodeBooking.priority = 4;
                           ThreadPools.sequentialExecutor.execute(new BookingEventTask(event, 6));
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
