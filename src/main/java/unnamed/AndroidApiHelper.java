/*
 * Thin static wrappers over Android platform calls, each fixing one flag or option so callers pass
 * only their own values.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.widget.TextView;

import sky.com.SKYGuideBaseActivity;

public final class AndroidApiHelper {
    public static final NotificationChannel createNotificationChannel(String id, String name) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW.
        return new NotificationChannel(id, name, 2);
    }

    public static final RemoteAction createRemoteAction(Icon icon, CharSequence title, CharSequence contentDescription, PendingIntent pendingIntent) {
        return new RemoteAction(icon, title, contentDescription, pendingIntent);
    }

    public static final void setTextAutoSizeUniform(TextView textView, int minSize, int maxSize, int stepGranularity) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so all three sizes are read as pixels, not sp.
        textView.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, stepGranularity, 0);
    }

    public static final void registerReceiverCompat(SKYGuideBaseActivity activity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Flag 2 is Context.RECEIVER_EXPORTED, so broadcasts from other apps can reach this
        // receiver.
        activity.registerReceiver(broadcastReceiver, intentFilter, 2);
    }
}
