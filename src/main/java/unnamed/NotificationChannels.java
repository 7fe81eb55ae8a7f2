/*
 * Defines the programme-reminder notification channel: create builds it under REMINDER_CHANNEL,
 * shown as "Recordatorios", at high importance, and configure then adds its description and turns
 * on lights and vibration.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel of the programme reminders ("guiasky-notif-reminder", API 26 and up).
 */
@TargetApi(26)
public final class NotificationChannels {
    public static final String REMINDER_CHANNEL = "guiasky-notif-reminder";

    public static NotificationChannel create() {
        return new NotificationChannel(REMINDER_CHANNEL, "Recordatorios", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void configure(NotificationChannel channel) {
        channel.setDescription("Recordatorios de programas");
        channel.enableLights(true);
        channel.enableVibration(true);
    }
}
