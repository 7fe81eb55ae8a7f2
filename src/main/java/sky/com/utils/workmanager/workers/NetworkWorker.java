/*
 * Background worker that pushes pending "bookings" sync records once the HMC API is reachable,
 * then reports the outcome to WorkManager. For each record the sync hands back, it cancels the
 * matching booking-cancel alarm. The sync status decides whether a notification is shown and
 * whether the work succeeds or is retried. Unreachability and any exception both lead to a retry.
 */
package sky.com.utils.workmanager.workers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import sky.com.utils.BookingCancelNotificationReceiver;

import unnamed.NotificationHelper;
import unnamed.PendingSync;
import unnamed.RecordingManager;
import unnamed.HmcApiClient;
import unnamed.SkyRemote;
import unnamed.SyncRecord;

public class NetworkWorker extends Worker {
   public NetworkWorker(Context context, WorkerParameters workerParameters) {
      super(context, workerParameters);
   }

   @Override
   public final ListenableWorker.Result doWork() {
      try {
         // When the API is unreachable the worker skips the sync and falls through to the retry at
         // the end.
         var isReachable = new HmcApiClient(getApplicationContext()).isReachable();
         if (isReachable) {
            // The callback receives the processed records as a List of SyncRecord; each record's
            // description is JSON that carries the content instance id.
            final int status = PendingSync.syncPending(
               "bookings",
               SkyRemote.getDefaultReceptor().hmcId,
               object -> {
                  //noinspection unchecked
                  for (SyncRecord syncRecord : ((List<SyncRecord>) object)) {
                     // Each record has its own try block, so a failure on one record is swallowed
                     // and the loop moves on to the next.
                     try {
                        JSONObject o = null;
                        if (syncRecord.description != null) {
                           o = new JSONObject(syncRecord.description);
                        }

                        String instanceId = o.optString("contentInstanceId");
                        if (instanceId != null) {
                           // The instance id's hash is used as the PendingIntent request code.
                           // Together with the same receiver intent, this rebuilds a PendingIntent
                           // that matches one created with that code, so AlarmManager.cancel
                           // removes any alarm set with it.
                           int notificationId = instanceId.hashCode();
                           HashMap recordings = RecordingManager.pendingRequests;
                           Intent intent = new Intent(getApplicationContext(), BookingCancelNotificationReceiver.class);
                           PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                           AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                           alarmManager.cancel(pendingIntent);
                        }
                     } catch (Exception e) {
                     }
                  }
               });

            // Status 1 notifies and succeeds, status 2 notifies but retries, status 3 succeeds
            // silently, and every other status retries without notifying.
            if (status == 1 || status == 2) {
               NotificationHelper.showNotification(
                  getApplicationContext(),
                  -199184297,
                  "Grabaciones",
                  "Se han reservado tus grabaciones pendientes.",
                  null);
            }

            if (status == 1 || status == 3) {
               return ListenableWorker.Result.success();
            }

            return ListenableWorker.Result.retry();
         }
      } catch (Exception e) {
      }

      return ListenableWorker.Result.retry();
   }
}
