/*
 * A Runnable whose run method branches on an int type fixed at construction and casts payload and
 * target to the types that branch needs. The cases are: 0 runs a processor; 1 sends a delayed
 * ALIVE notification; 2 stores a conditional property; 3 finishes a messenger service connection;
 * 4 sets measurement enabled; 5 reports the current screen; any other value installs a newly
 * connected remote service.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzav;
import com.google.android.gms.measurement.internal.zzll;

final public class DispatchTask2 implements Runnable {
   /**
    * What target and payload hold depends on type; if they do not match it, a ClassCastException
    * is thrown in run.
    */
   public final Object target;
   public final Object payload;
   public final int type;

   public DispatchTask2(int type, Object payload, Object target) {
      this.type = type;
      this.payload = payload;
      this.target = target;
   }

   /**
    * Fixes type 3, so run goes to handleServiceConnected with this client and binder.
    */
   public DispatchTask2(MessengerClient target, IBinder payload) {
      this.type = 3;
      this.target = target;
      this.payload = payload;
   }

   /**
    * Runs while holding the client's lock. A null binder or a RemoteException calls fail(0, ...)
    * and returns early, so state and messenger are left unchanged.
    */
   private void handleServiceConnected() {
      MessengerClient client = (MessengerClient) this.target;
      IBinder binder = (IBinder) this.payload;

      synchronized (client) {
         if (binder == null) {
            client.fail(0, "Null service connection");
            return;
         }
         try {
            client.messenger = new ServiceMessenger(binder);
         } catch (RemoteException remoteException) {
            client.fail(0, remoteException.getMessage());
            return;
         }

         // State becomes 2 only after the messenger is built. sendQueued is handed to the host
         // executor rather than called here.
         client.state = 2;
         client.host.executor.execute(client::sendQueued);
      }
   }

   // The action performed depends on the type chosen at construction.
   @Override
   public final void run() {
      switch(this.type) {
         case 0:
            // Unlike the other cases, the processor is the payload and its input is the target.
            Processor.process((Processor) this.payload, (ProcessorInput) this.target);
            break;
         case 1:
            DeviceRegistry service = (DeviceRegistry) this.payload;

            try {
               DeviceRegistry.log.finer("Sleeping some milliseconds to avoid flooding the network with ALIVE msgs");
               // Waits a random 0 to 99 ms before sending. If the sleep is interrupted, the
               // interruption is logged and the notification is still sent.
               Thread.sleep((long)(service.random.nextInt(100)));
            } catch (InterruptedException exception) {
               DeviceRegistry.log.severe("Background execution interrupted: " + exception.getMessage());
            }
            AdvertisedDevice description = (AdvertisedDevice) this.target;
            ServiceContext pool = (ServiceContext) service.owner;
            // Builds the ALIVE notification through the protocol factory and runs it on this
            // thread.
            pool.service.getProtocolFactory().createAliveNotification(description).run();
            break;
         case 2:
            AppMeasurementService msrService = (AppMeasurementService) this.payload;
            msrService.checkThread();
            msrService.checkInitialized();
            Bundle bundle = (Bundle)this.target;
            // Name, origin and value are required; a failed check throws and ends run before
            // anything is sent.
            Preconditions.checkNotNull(bundle);
            String name = bundle.getString("name");
            String origin = bundle.getString("origin");
            Preconditions.checkNotEmpty(name);
            Preconditions.checkNotEmpty(origin);
            Preconditions.checkNotNull(bundle.get("value"));
            AppContext context = msrService.app;
            boolean enabled = context.isEnabled();
            HelperUtils utils = context.utils;
            // When measurement is disabled, only a debug message is logged and no property is
            // built.
            if (!enabled) {
               Analytics analytics = context.logger;
               AppContext.checkLogger(analytics);
               analytics.debugLog.log("Conditional property not set since app measurement is disabled");
            } else {
               zzll property = new zzll(bundle.getLong("triggered_timestamp"), bundle.get("value"), name, origin);

               zzav triggeredEvent;
               zzav timedOutEvent;
               zzav expiredEvent;
               try {
                  AppContext.checkUtils(utils);
                  triggeredEvent = utils.createEvent(bundle.getString("app_id"), bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0L, true);
                  AppContext.checkUtils(utils);
                  timedOutEvent = utils.createEvent(bundle.getString("app_id"), bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0L, true);
                  AppContext.checkUtils(utils);
                  expiredEvent = utils.createEvent(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0L, true);
               } catch (IllegalArgumentException invalid) {
                  // If any of the three events is invalid, break leaves the switch and the
                  // property is dropped without a log entry.
                  break;
               }

               // Combines the property, the three events and the timestamps and timeouts read from
               // the bundle into one conditional property, which is then sent to the service
               // client.
               zzab conditionalProperty = new zzab(bundle.getString("app_id"), origin, property, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
               context.serviceClient().sendConditionalProperty(conditionalProperty);
            }
            break;
         case 3:
            this.handleServiceConnected();
            break;
         case 4:
            msrService = (AppMeasurementService)this.payload;
            Boolean entry = (Boolean) this.target;
            // The Boolean target becomes the new enabled value, passed along with true.
            msrService.setMeasurementEnabled(entry, true);
            break;
         case 5:
            EventDispatcher dispatcher = (EventDispatcher)this.payload;
            MeasurementServiceInterface measurementServiceInterface = dispatcher.remoteService;
            context = dispatcher.app;
            // Without a remote service, only an error is logged and the screen update is dropped.
            if (measurementServiceInterface == null) {
               Analytics analytics = context.logger;
               AppContext.checkLogger(analytics);
               analytics.errorLog.log("Failed to send current screen to service");
            } else {
               try {
                  StreamEntry screen = (StreamEntry) this.target;
                  // A null screen is sent as time 0 with null label and source.
                  if (screen == null) {
                     measurementServiceInterface.setCurrentScreen(0L, (String)null, (String)null, context.androidContext.getPackageName());
                  } else {
                     measurementServiceInterface.setCurrentScreen(screen.startTime, screen.label, screen.source, context.androidContext.getPackageName());
                  }

                  // Activity is recorded only after the remote call succeeds; a RemoteException is
                  // logged instead.
                  dispatcher.recordActivity();
               } catch (RemoteException remoteException) {
                  Analytics analytics = context.logger;
                  AppContext.checkLogger(analytics);
                  analytics.errorLog.logWithValue(remoteException, "Failed to send current screen to the service");
               }
            }
            break;
         default:
            // Default for any type outside 0 to 5. connecting is cleared under the connector's
            // lock. If the dispatcher is already connected, the new service is ignored. Otherwise
            // the service is installed before flushQueue, so queued work can use it.
            synchronized((ServiceConnector)this.payload) {
               ((ServiceConnector)this.payload).connecting = false;
               if(!((ServiceConnector)this.payload).dispatcher.isConnected()) {
                  Analytics analytics = ((ServiceConnector)this.payload).dispatcher.app.logger;
                  AppContext.checkLogger(analytics);
                  analytics.verboseLog.log("Connected to remote service");
                  dispatcher = ((ServiceConnector)this.payload).dispatcher;
                  MeasurementServiceInterface newService = (MeasurementServiceInterface)this.target;
                  dispatcher.assertWorkerThread();
                  dispatcher.remoteService = newService;
                  dispatcher.recordActivity();
                  dispatcher.flushQueue();
               }
            }
      }

   }
}
