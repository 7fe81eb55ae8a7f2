package unnamed;

import android.content.DialogInterface;

/**
 * "Aceptar" in the reminder's repetition dialog: the selected repetition is stored on the
 * reminder, whose alarm is set again, and the screen shows it, as the lead-time toggle does.
 */
public final class RepetitionConfirmListener implements DialogInterface.OnClickListener {
    public final ReminderFragment fragment;

    public RepetitionConfirmListener(ReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.reminder.repetition = fragment.selectedRepetition;
        fragment.reminder.save();
        fragment.reminder.scheduleAlarm();
        fragment.refreshViews();
        fragment.updateToggleEnabled();
    }
}
