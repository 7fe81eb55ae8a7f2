/*
 * Passes each received broadcast intent, with the receiving context, to
 * Reminder.showReminderDialog; the activity registers it only while resumed.
 */
package sky.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

import sky.com.model.Reminder;

public final class ReminderBroadcastReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		Objects.toString(intent.getExtras());
		Reminder.showReminderDialog(context, intent);
	}
}
