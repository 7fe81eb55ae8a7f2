/*
 * Static wrappers that each forward a single call to an Android platform API: notification channel
 * lookup and creation, unbuffered I/O detection for a StrictMode policy, preset autosize text
 * sizes, and receiver registration from SkyMessagingService. None adds checks, so callers need a
 * platform level that has the wrapped API.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.StrictMode;
import android.widget.TextView;

import sky.com.notifications.SkyMessagingService;

public final class AndroidCompat {
    public static NotificationChannel findAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null when no channel with that id exists.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createFallbackChannel(String channelDescription) {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT; the channel is only built here,
        // not registered with the manager.
        return new NotificationChannel("fcm_fallback_notification_channel", channelDescription, 3);
    }

    public static void doNothing() {}

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void setUniformAutoSizePresets(TextView textView, int[] ints) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the values in ints are pixel sizes.
        textView.setAutoSizeTextTypeUniformWithPresetSizes(ints, 0);
    }

    // Flag 2 registers the receiver as exported
    public static void registerExportedReceiver(SkyMessagingService service, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        service.registerReceiver(broadcastReceiver, intentFilter, 2);
    }
}
