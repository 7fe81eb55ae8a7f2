package sky.com.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkManager;

import sky.com.model.Airing;

import unnamed.NotificationHelper;

/**
 * Fired by the alarm set at the end of an airing whose recording request could not reach the
 * receptor. The airing is over, so the queued retry is dropped and the user is told. A retry that
 * succeeds first cancels this alarm (NetworkWorker), so nothing is shown then.
 */
public class BookingCancelNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Airing airing = intent.getParcelableExtra("airing");
        String key = airing != null ? airing.getAiringKey() : null;
        // RecordingRequestThread tags the retry with the airing's key, so other airings' retries stay.
        if (key != null) WorkManager.getInstance(context).cancelAllWorkByTag(key);
        NotificationHelper.post(context, key != null ? key.hashCode() : -199184297,
                "Grabaciones", "No se pudo reservar la grabación antes de que terminara el programa.", null);
    }
}
