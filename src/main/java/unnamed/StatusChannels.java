package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Creates the notification channels of the DRM download status ("ottUserStatus",
 * "ottSystemStatus"), from API 26.
 */
public final class StatusChannels {
    public static void register(Context context, String id) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(id, "Descargas", NotificationManager.IMPORTANCE_LOW));
        }
    }
}
