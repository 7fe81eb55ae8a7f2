package sky.com.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import sky.com.model.Airing;
import unnamed.NotificationHelper;

/**
 * Fires at the end of an airing whose booking was kept to be sent once the receptor could be
 * reached (RecordingRequestThread). If it is still waiting by then, the recording is lost: the user
 * is told. A booking sent meanwhile cancels this alarm (NetworkWorker).
 */
public final class BookingCancelNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Airing airing = intent.getParcelableExtra("airing");
        if (airing == null) {
            return;
        }
        String title = airing.getProgram() != null ? airing.getProgram().title : "";
        NotificationHelper.showNotification(context, airing.getAiringKey().hashCode(), "Grabaciones",
                "No se pudo grabar " + title + ": el receptor no estuvo al alcance en la red.", null);
    }
}
