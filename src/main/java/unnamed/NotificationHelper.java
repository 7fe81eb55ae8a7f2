/*
 * Posts notifications on a single high-importance channel. post turns an optional Intent into an
 * immutable PendingIntent and passes it to showNotification. That method registers the channel,
 * builds an auto-cancelling notification with the app icon and shows it under the given id.
 * buildPath and disableTimeout are separate one-line wrappers.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class NotificationHelper {
    public static Path buildPath(String[] parts, String first) {
        // first comes before each entry of parts, joined with the default file system's separator.
        return Paths.get(first, parts);
    }

    public static Notification.Builder disableTimeout(Notification.Builder builder) {
        return builder.setTimeoutAfter(0L);
    }

    public static NotificationChannel createDefaultChannel() {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH.
        return new NotificationChannel("guiasky-notif", "Notificaciones GuiaSKY", 4);
    }

    /** showNotification whose tap opens intent's activity (none when intent is null). */
    public static void post(Context context, int id, String title, String text, Intent intent) {
        // Using id as the request code gives each notification id its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the extras of one already made for that id.
        showNotification(context, id, title, text, intent == null ? null
                : PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    public static Notification.Builder newNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    /**
     * Posts a notification with the given id on the default channel. A null intent leaves it
     * without a tap action.
     */
    public static void showNotification(Context context, int id, String title, String text, PendingIntent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = createDefaultChannel();
        // Repeating this on every call is allowed; an existing channel with this id keeps its
        // settings.
        manager.createNotificationChannel(channel);
        Notification.Builder builder = newNotificationBuilder(context, channel.getId()).setSmallIcon(sky.com.R.drawable.ic_notif)
            .setContentTitle(title).setContentText(text).setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        // A later notify with the same id replaces the notification already shown.
        manager.notify(id, builder.build());
    }
}
