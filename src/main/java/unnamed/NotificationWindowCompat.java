/*
 * Static helpers for Android notification and window APIs: two pass null to clear a builder's
 * bubble metadata and a manager's notification delegate, one sets system window insets.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Insets;
import android.view.WindowInsets;

public final class NotificationWindowCompat {

    public static void clearBubbleMetadata(Notification.Builder b) {
        b.setBubbleMetadata(null);
    }

    public static void clearNotificationDelegate(NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder b, Insets insets) {
        b.setSystemWindowInsets(insets);
    }
}
