/*
 * Turns a list of Reminder objects into grouped list rows and splits them by the checked flag.
 * Checked reminders fall under "Expirados" with a note about automatic deletion, the rest under
 * "Activos". Only rows with a positive channel (view type 2) are enabled. Those rows get a time or
 * repetition label and a warning background while the current time is near the reminder. A shared
 * click listener clears headerEnabled once and rebinds, and every row then hides its separator and
 * action button and stops being clickable.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import sky.com.R;
import sky.com.model.Reminder;

public final class ReminderAdapter extends AbstractRowAdapter
{
    public final View.OnClickListener clickListener;

    public ReminderAdapter(final ArrayList list, final ContentListener itemListener, final ItemStore actionListener) {
        // The super constructor receives null data; the list is assigned below before the rows are
        // built.
        super(null, itemListener, actionListener, 2, R.layout.list_group_header, R.layout.list_group_footer, R.layout.reminder_row, R.layout.reminder_row_invalid);
        this.clickListener = new View.OnClickListener() {
            public void onClick(final View view) {
                // Only the first click after headerEnabled is set has any effect; later clicks
                // find it false and do nothing.
                if (ReminderAdapter.this.headerEnabled) {
                    ReminderAdapter.this.headerEnabled = false;
                    ReminderAdapter.this.notifyDataSetChanged();
                }
            }
        };
        this.data = list;
        // Must follow the assignment of data, since rows are derived from it.
        this.rebuildRows();
    }

    @Override
    public final void bindItemView(final int position, final View view, final Object item, final int viewType) {
        // The holder was stored under this tag in initItemView, so no view lookup is needed here.
        final ReminderHolder reminderHolder = (ReminderHolder)view.getTag(R.id.tagkey_viewholder);
        final Reminder reminder = (Reminder)this.getItemData(position);
        reminderHolder.titleView.setText(reminder.title);
        reminderHolder.timeView.setCompoundDrawablesWithIntrinsicBounds(reminder.isRepeating() ? R.drawable.ic_reminder_repeating : R.drawable.ic_reminder_once, 0, 0, 0);
        // Only type 2 rows get the time text and background; type 3 rows keep just the title and
        // icon.
        if (viewType == 2) {
            String timeText;
            if (reminder.isRepeating()) {
                // Repeating reminders show their repetition label plus the time of day; one-off
                // reminders show the full date through formatDateStyle.
                timeText = reminder.repetition + ", " + DateUtils.formatWithPattern("h:mm a", reminder.parseTagTime());
            }
            else {
                timeText = DateUtils.formatDateStyle(reminder.parseTagTime(), 11);
            }
            reminderHolder.timeView.setText(timeText);
            Date time;
            final Date date = time = reminder.parseTagTime();
            if (reminder.isRepeating()) {
                // Move the reminder's time of day onto today's date
                synchronized (DateUtils.class) {
                    final Calendar calendar = DateUtils.getCalendar();
                    calendar.setTime(date);
                    final Calendar today = new GregorianCalendar();
                    // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so only the
                    // date changes and the time of day is kept.
                    calendar.set(1, today.get(1));
                    calendar.set(2, today.get(2));
                    calendar.set(5, today.get(5));
                    time = calendar.getTime();
                }
            }
            final int dayOfWeek = DateUtils.getDayOfWeek(time);
            boolean inWindow;
            // A "De" repetition counts only for getDayOfWeek values 2 to 6. A "Cada" repetition
            // counts only on the same weekday as the reminder's own date.
            if (reminder.repetition.startsWith("De") && (1 >= dayOfWeek || dayOfWeek >= 7)) {
                inWindow = false;
            }
            else if (reminder.repetition.startsWith("Cada") && dayOfWeek != DateUtils.getDayOfWeek(date)) {
                inWindow = false;
            }
            else {
                // Example: at 20:00 with leadTime 10 and duration 30, the window starts at 19:45
                // and spans 45 minutes.
                inWindow = DateUtils.isWithinMinutes(DateUtils.addMinutes(time, -reminder.leadTime - 5), reminder.leadTime + reminder.duration + 5);
            }
            int backgroundResource;
            if (inWindow) {
                backgroundResource = R.drawable.selectable_row_warning_bg;
            }
            else {
                backgroundResource = R.drawable.selectable_row_bg;
            }
            final View view2 = view;
            view2.setBackgroundResource(backgroundResource);
        }
        // Visibility of both controls follows headerEnabled: shown when true, gone when false.
        final boolean headerEnabled = this.headerEnabled;
        final View[] controls;
        final View[] rowControls = controls = new View[2];
        controls[0] = reminderHolder.separator;
        controls[1] = reminderHolder.actionButton;
        final float scale = DialogToastUtil.uiScale;
        for (final View control : rowControls) {
            DialogToastUtil.setVisibleOrGone(control, headerEnabled);
        }
        // The action button carries its row position, so its handler can find the reminder.
        reminderHolder.actionButton.setTag(R.id.tagkey_identifier, position);
        view.setClickable(this.headerEnabled);
    }

    @Override
    public final Object getGroupKey(final Object item) {
        // Grouping key is the checked flag; getTitle and getSectionName map true and false to the
        // two sections.
        return ((Reminder)item).checked;
    }

    @Override
    public final String getSectionName(final Object item) {
        // Only the checked group gets this note; the active group has no section text.
        return (((Reminder)item).checked ? "Estos recordatorios ser\u00e1n eliminados autom\u00e1ticamente despu\u00e9s de 24 horas." : null);
    }

    @Override
    public final int getItemViewType(final int position) {
        if (this.isItemRow(position)) {
            return 0;
        }
        if (this.rows.get(position) instanceof SectionRow) {
            return 1;
        }
        // Rows that are neither type 0 nor section rows are split by channel: a positive channel
        // gives 2, otherwise 3.
        return (((Reminder)this.getItemData(position)).channel > 0) ? 2 : 3;
    }

    @Override
    public final String getTitle(final Object item) {
        return (((Reminder)item).checked ? "Expirados" : "Activos");
    }

    @Override
    public final boolean isEnabled(final int position) {
        return this.getItemViewType(position) == 2;
    }

    @Override
    public final void initItemView(final View view) {
        view.setOnClickListener(this.clickListener);
        // Each inflated row gets the shared click listener and its own holder once.
        view.setTag(R.id.tagkey_viewholder, new ReminderHolder(view));
    }

    public final class ReminderHolder extends ItemViewHolder
    {
        public final TextView timeView;
        public final TextView titleView;

        public ReminderHolder(final View view) {
            super(view);
            this.titleView = (TextView)view.findViewById(R.id.program_title);
            this.timeView = (TextView)view.findViewById(R.id.reminder_time);
        }
    }
}
