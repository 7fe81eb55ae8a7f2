/*
 * Hands every broadcast it receives to Reminder.rescheduleAll with the receiving context, without
 * looking at the intent's action or extras.
 */
package sky.com.reminders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import sky.com.model.Reminder;

public class ReminderBootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Reminder.rescheduleAll(context);
    }
}
