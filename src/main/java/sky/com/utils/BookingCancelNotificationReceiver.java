package sky.com.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkManager;

import sky.com.model.Airing;
import sky.com.utils.workmanager.workers.NetworkWorker;

import unnamed.NotificationHelper;

/**
 * Fired by the alarm set at the end of an airing whose recording request could not reach the
 * receptor. The airing is over, so the queued retry is dropped and the user is told. A retry that
 * succeeds first cancels this alarm (NetworkWorker), so nothing is shown then.
 */
public class BookingCancelNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // WorkManager tags every request with its worker's class name.
        WorkManager.getInstance(context).cancelAllWorkByTag(NetworkWorker.class.getName());
        Airing airing = intent.getParcelableExtra("airing");
        String key = airing != null ? airing.getAiringKey() : null;
        NotificationHelper.post(context, key != null ? key.hashCode() : -199184297,
                "Grabaciones", "No se pudo reservar la grabación antes de que terminara el programa.", null);
    }
}
