/*
 * Turns a reminder broadcast into a status-bar notification and then re-arms the reminder's alarm.
 * Extras arrive either as a parceled Reminder under selectedReminder, which is saved and then
 * flattened by buildExtras, or already flat under rtag, rcs, rtime and the other keys. onReceive
 * filters by channel, the adult setting and the time window, and posts the notification. It then
 * rebroadcasts the same extras under com.sky.reminder and calls scheduleAlarm.
 */
package sky.com.reminders;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import java.util.Date;
import java.util.Objects;

import sky.com.App;
import sky.com.R;
import sky.com.model.Reminder;
import sky.com.model.GuideCache;

import unnamed.ArrayUtils;
import unnamed.DateUtils;
import unnamed.NotificationChannels;
import unnamed.PrefsHelper;

public class ReminderReceiver extends BroadcastReceiver {
    public static final IntentFilter REMINDER_FILTER = new IntentFilter("com.sky.reminder");

    /**
     * Flattens a reminder into the keys onReceive reads back, with rtime in epoch milliseconds.
     * The description depends on leadTime: leadTime 10 on channel 113 gives "Está por comenzar en
     * el canal 113", while leadTime 0 gives "Ya comenzó en el canal 113".
     */
    public static Bundle buildExtras(Reminder reminder) {
        Bundle bundle = new Bundle();
        bundle.putInt("remcode", reminder.reminderId);
        bundle.putString("rtag", reminder.tag);
        bundle.putString("rtitle", reminder.title);
        bundle.putString("rdescr", (reminder.leadTime > 0 ? "Está por comenzar en el canal " : "Ya comenzó en el canal ") + reminder.channel);
        bundle.putInt("rcs", reminder.channel);
        bundle.putLong("rtime", reminder.schedule.getTime());
        bundle.putInt("rlen", reminder.duration);
        return bundle;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Reminder reminder;
        Bundle extras = intent.getExtras();
        ArrayUtils.checkNotNull(extras);
        if (extras.containsKey("selectedReminder")) {
            // Lets the Bundle unparcel the Reminder class with the app's class loader rather than
            // the framework's.
            extras.setClassLoader(Reminder.class.getClassLoader());
            reminder = (Reminder) extras.getParcelable("selectedReminder");
            Objects.toString(reminder);
            reminder.context = context;
            // The reminder is persisted first, and its fields then replace the incoming extras so
            // both paths below read the same keys.
            reminder.save();
            extras = buildExtras(reminder);
        } else {
            reminder = null;
        }
        String tag = extras.getString("rtag");
        if (tag != null) {
            int channel = extras.getInt("rcs", -1);
            // Channel 0 ends handling before both the notification and the rescheduling.
            if (channel == 0) {
                return;
            }
            // Channels inside the EPG range notify only when the pref_adults preference is on.
            boolean allowed = !GuideCache.isInEpgRange(channel) || PrefsHelper.getBooleanPref(context, "pref_adults");
            Date date = new Date(extras.getLong("rtime", -1L));
            int length = extras.getInt("rlen", -1);
            // Missing rtime and rlen read back as -1. A notification is posted only for an allowed
            // channel when minutesUntil is positive or isWithinMinutes accepts the start and
            // length. The rescheduling below runs either way.
            if ((DateUtils.minutesUntil(date) > 0 || DateUtils.isWithinMinutes(date, length)) && allowed) {
                int requestCode = extras.getInt("remcode", 0);
                Intent reminderIntent = new Intent("com.sky.reminder");
                reminderIntent.putExtras(extras);
                // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
                PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, reminderIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                NotificationManager notificationManager = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
                Uri defaultUri = RingtoneManager.getDefaultUri(2);
                // On API 26 and up a notification shows only on a registered channel, so the
                // channel is created or updated before posting.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel notificationChannel = NotificationChannels.create();
                    NotificationChannels.configure(notificationChannel);
                    notificationChannel.setSound(defaultUri, new AudioAttributes.Builder().setUsage(5).build());
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "guiasky-notif-reminder");
                builder.setTicker("Programación TV");
                builder.setContentTitle(extras.getString("rtitle"));
                builder.setContentText(extras.getString("rdescr"));
                builder.setSmallIcon(R.drawable.ic_notif);
                builder.setContentIntent(contentIntent);
                builder.setDefaults(-1);
                Notification notification = builder.build();
                // FLAG_AUTO_CANCEL
                notification.flags |= 16;
                // Tag plus remcode identify the notification, so a second firing for the same
                // reminder replaces the first instead of stacking.
                notificationManager.notify(tag, requestCode, notification);
                // Reaches any receiver registered with REMINDER_FILTER, whose action matches this
                // intent.
                context.sendBroadcast(reminderIntent);
            }
            if (reminder == null) {
                // Flat extras carry no Reminder, so it is looked up by tag; if none is found,
                // nothing is rescheduled.
                reminder = Reminder.findByTag(context, tag);
            }
            if (reminder != null) {
                reminder.scheduleAlarm();
            }
        }
    }
}
