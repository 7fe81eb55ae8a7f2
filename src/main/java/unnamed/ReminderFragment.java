/*
 * Opens a screen for creating a TV reminder, or for viewing and editing a stored one.
 * openReminderScreen first asks for the exact-alarm permission when it is missing on Android 12
 * feature builds. It then picks the arguments: an existing reminder gets the details layout, and
 * otherwise a program or airing gets the creation layout. onViewCreated builds one of two modes
 * from those arguments: creation, with a repetition list and a save button, or details, with a
 * repetition dialog and the next alarm. Both modes share the lead-time toggle, whose enabled state
 * updateToggleEnabled recomputes and whose text and visibility refreshViews keeps in step with the
 * stored reminder.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Date;

import sky.com.App;
import sky.com.R;
import sky.com.model.Airing;
import sky.com.model.GuideCache;
import sky.com.model.Program;
import sky.com.model.Reminder;
import sky.com.program.ProgramActivity;
import sky.com.ui.CheckableLinearLayout;

public class ReminderFragment extends BaseActionFragment {
    public Program program = null;
    public Airing airing;
    public boolean isProgram = true;
    public CheckableLinearLayout anticipationToggle;
    public TextView nextAlarmView, repetitionView;
    /**
     * Lead time in minutes; only 0 and 5 are ever assigned.
     */
    public int anticipation = 0;
    /**
     * Holds the visible label itself, so the startsWith("Sin") checks below depend on the exact
     * "Sin repetición" text.
     */
    public String selectedRepetition;
    public Date startDate;
    public int channel;
    public final ArrayList repetitionViews = new ArrayList<>();
    public AlertDialog repetitionDialog;
    public Reminder reminder = null;

    /**
     * The host may be an Activity or a Fragment; any exception thrown in here is swallowed, so a
     * failure simply opens nothing.
     */
    public static void openReminderScreen(Object hostFragmentOrActivity, Parcelable object) {
        try {
        if (App.Features.supportsAndroid12) {
            Context context = null;
            if (hostFragmentOrActivity instanceof Activity)
                context = (Context) hostFragmentOrActivity;
            else if (hostFragmentOrActivity instanceof Fragment)
                context = ((Fragment) hostFragmentOrActivity).getContext();

            // The screen is not opened while exact alarms are disallowed; the dialog either sends
            // the user to the system setting or dismisses itself.
            if (context != null && !((AlarmManager)context.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms()) {
                final Context c = context;
                DialogToastUtil.showMessageDialog(context, R.string.permission_dialog_title, "Es necesario dar permisos adicionales para esta función.", "Cancelar", null, "Configuración", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (which == AlertDialog.BUTTON_POSITIVE) {
                            Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                            c.startActivity(intent);
                        } else dialog.dismiss();

                    }
                }, 1);
                return;
            }
        }
        Bundle args = new Bundle();
        // An Airing or Program that already has a reminder opens the details view; without one, it
        // opens the creation view. Only a Reminder passed in directly sets "prog?", which later
        // makes the title tappable. Any other object type opens nothing.
        if (object instanceof Airing) {
            Reminder reminder = Reminder.findByAiring((Airing) object);
            if (reminder != null) {
                args.putParcelable("reminder", reminder);
            } else args.putParcelable("info:airing", object);
        } else if (object instanceof Program) {
            Reminder reminder = Reminder.findByProgram((Program) object);
            if (reminder != null) {
                args.putParcelable("reminder", reminder);
            } else args.putParcelable("program", object);
        } else if (object instanceof Reminder) {
            args.putParcelable("reminder", object);
            args.putBoolean("prog?", true);
        } else return;
        showIn(ReminderFragment.class, hostFragmentOrActivity, args, 71);
        } catch (Exception ignored) {}
    }

    @Override
    public final int getLayoutRes() {
        // The same argument test picks the title in getTitleText, so the two must change together.
        return getArguments().containsKey("program") || getArguments().containsKey("info:airing") ? R.layout.reminder_creation_fragment : R.layout.reminder_details_fragment;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isProgram = getArguments().getBoolean("prog?");
        anticipationToggle = view.findViewById(R.id.reminder_anticipation);
        program = getArguments().getParcelable("program");
        // With neither "program" nor "info:airing", program stays null and the details branch
        // below runs.
        if (program == null){
            airing = getArguments().getParcelable("info:airing");
            if (airing != null) {
                program = airing != null ? airing.getProgram() : null; 
                startDate = airing.startTime;
                // The channel object's number is preferred; the airing's own channelNumber is only
                // the fallback.
                channel = airing.getChannel() != null ? airing.getChannel().channelNumber : airing.channelNumber;
            }
        } else {
            startDate = program.getDate();
            channel = program.channel;
        }

        if (program != null) {
            ((TextView) view.findViewById(R.id.program_title)).setText(program.type);
            ((TextView) view.findViewById(R.id.program_channel)).setText("Canal " + channel);
            ((TextView) view.findViewById(R.id.program_start_time)).setText(DateUtils.formatWithPattern("E dd MMM hh:mm a", startDate));
            ArrayList<String> repetitions = new ArrayList<>();
            if (program.channelId.startsWith("EP") || program.channelId.startsWith("SH")) { // Only EP and SH ids offer repeating options.
                repetitions.add(DateUtils.formatWithPattern("'Cada' EEEE", startDate));
                repetitions.add("De lunes a viernes");
                repetitions.add("Todos los días");

                if (!DateUtils.isPast(startDate))
                    repetitions.add("Sin repetición");
            } else repetitions.add("Sin repetición");

            ViewGroup repetitionList = view.findViewById(R.id.repetitions_list);
            // The layout's repetition list must hold at least as many rows as options (up to
            // four); rows beyond the options keep their layout visibility.
            for (int i = 0; i < repetitions.size(); i++) {
                CheckableLinearLayout repetitionItem = (CheckableLinearLayout) repetitionList.getChildAt(i);
                ((TextView) repetitionItem.findViewById(R.id.title)).setText(repetitions.get(i));
                repetitionItem.setVisibility(View.VISIBLE);

                // The last option is preselected, so a one-off reminder is the default whenever it
                // is offered.
                if (i == repetitions.size() - 1) {
                    repetitionItem.setChecked(true);
                    selectedRepetition = repetitions.get(i);
                }

                // The label is stored on the row so the click handler can read the selection back
                // without an index.
                repetitionItem.setTag(R.id.tagkey_identifier, repetitions.get(i));
                repetitionItem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice is kept by unchecking every row before checking the
                        // clicked one.
                        for (CheckableLinearLayout repetitionView : (ArrayList<CheckableLinearLayout>) repetitionViews)
                            repetitionView.setChecked(false);

                        ((CheckableLinearLayout) v).setChecked(true);
                        selectedRepetition = (String) v.getTag(R.id.tagkey_identifier);
                    }
                });
                repetitionViews.add(repetitionItem);
            }

            ((View) view.findViewById(R.id.save)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Reminder reminder;
                        // An airing is preferred when both are set, which is the case whenever the
                        // screen was opened from an airing.
                        if (airing != null) {
                            reminder = Reminder.saveForAiring(airing, selectedRepetition, anticipation);
                        } else reminder = Reminder.saveForProgram(program, selectedRepetition, anticipation);

                        reminder.scheduleAlarm();
                        DialogToastUtil.toastLong((R.string.reminder_created));
                    } catch (Exception e) {
                        DialogToastUtil.showIconDialog(getActivity(), R.string.reminders_title, R.string.reminder_save_error, "Continuar");
                    }
                    // The screen closes both after success and after the error dialog.
                    cancel();
                }
            });
        } else {
            // Details mode requires the "reminder" argument to be present.
            reminder = getArguments().getParcelable("reminder");
            TextView textView = (TextView) view.findViewById(R.id.program_title);
            textView.setText(reminder.title);
            if (isProgram) {
                view.findViewById(R.id.title_container).setOnClickListener(new OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // A Program is rebuilt from the reminder's stored fields. rawDate is
                        // replaced by the formatted schedule, and date is reset, only when the two
                        // strings differ ignoring case.
                        Program prog = new Program("");
                        prog.channelId = reminder.channelId;
                        prog.type = reminder.title;
                        prog.channel = reminder.channel;
                        prog.count = reminder.duration;
                        
                        String date = DateUtils.formatUtcDateTime(reminder.schedule);
                        if (date != null && !date.equalsIgnoreCase(prog.rawDate)) {
                            prog.date = null;
                            prog.rawDate = date;
                        }

                        startDate = prog.getDate();
                        channel = prog.channel;
                        Intent intent = new Intent(getActivity(), ProgramActivity.class);
                        if (airing == null) {
                            // The airing is built once and reused on later taps; duration is
                            // scaled by 60000, so 30 becomes 1800000.
                            airing = new Airing(prog.channelId, GuideCache.getChannelName(prog.channel), reminder.schedule, reminder.duration*60000, prog.featured, null, null);
                        }
                        intent.putExtra("info:airing", airing);
                        intent.putExtra("!rem", true);

                        startActivity(intent);
                    }
                });
            } else textView.setTextColor(Color.BLACK);
            ((TextView) view.findViewById(R.id.program_channel)).setText("" + reminder.channel);
            ((TextView) view.findViewById(R.id.reminder_time)).setText(DateUtils.formatDateStyle(reminder.parseTagTime(), 11));

            // For a reminder that is neither active nor an episode, repetitionView and
            // nextAlarmView stay null, and refreshViews then skips both.
            if (!reminder.isActive() && !reminder.isEpisode()) {
                view.findViewById(R.id.repetition_container).setVisibility(View.GONE);
                view.findViewById(R.id.alarm_container).setVisibility(View.GONE);
            } else {
                repetitionView = (TextView) view.findViewById(R.id.reminder_repetition);
                if (reminder.isEpisode()) {
                    view.findViewById(R.id.repetition_container).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // If the stored repetition is not among the options, indexOf gives -1
                            // and no item starts checked. selectedRepetition is seeded with the
                            // current value before the dialog opens.
                            if (reminder.isEpisode()) {
                                ArrayList<CharSequence> options = new ArrayList<>();
                                options.add(DateUtils.formatWithPattern("'Cada' EEEE", reminder.parseTagTime()));
                                options.add("De lunes a viernes");
                                options.add("Todos los días");
                                if (reminder.isActive())
                                    options.add("Sin repetición");

                                final CharSequence[] repetitions = options.toArray(new CharSequence[options.size()]);
                                selectedRepetition = reminder.repetition;
                                // The dialog is kept in repetitionDialog so onDestroyView can
                                // dismiss it.
                                DialogToastUtil.tintDialog(repetitionDialog = new AlertDialog.Builder(getActivity())
                                    .setTitle("Repeticiones")
                                    .setCancelable(true)
                                    .setSingleChoiceItems(repetitions, options.indexOf(reminder.repetition), new RepetitionChoiceListener(ReminderFragment.this, options))
                                    .setNegativeButton("Cancelar", null)
                                    .setPositiveButton("Aceptar", new RepetitionConfirmListener(ReminderFragment.this))
                                    .show(), 0);
                            }
                        }
                    });
                } else repetitionView.setTextColor(Color.BLACK);
                nextAlarmView = (TextView) getView().findViewById(R.id.reminder_next_alarm);
            }
            refreshViews();
        }
        // The lead time is 0 for a stored reminder whose leadTime is under 5, or for a new one-off
        // program starting within 5 minutes; in every other case it is 5. For example, a stored
        // leadTime of 10 still shows as 5 and is only written back on a tap.
        anticipation = (reminder != null && reminder.leadTime < 5 || (program != null && selectedRepetition.startsWith("Sin") && DateUtils.minutesUntil(startDate) <= 5) ? 0 : 5);
        anticipationToggle.setChecked(anticipation > 0);
        anticipationToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckableLinearLayout v = (CheckableLinearLayout) view;
                v.toggle();
                // In details mode the change is saved and rescheduled at once; in creation mode it
                // only takes effect when Save is pressed.
                anticipation = v.checked ? 5 : 0;
                if (reminder != null) {
                    reminder.leadTime = anticipation;
                    reminder.save();
                    reminder.scheduleAlarm();
                    refreshViews();
                }
            }
        });
        updateToggleEnabled();
    }
    @Override
    public final int getActionBarMenuRes() {
        // The remove menu appears only when the fragment is not nested and is showing a stored
        // reminder.
        return getParentFragment() == null && getArguments().containsKey("reminder") ? R.menu.reminder : 0;
    }

    @Override
    public final CharSequence getTitleText() {
        return getString(getArguments().containsKey("program") || getArguments().containsKey("info:airing") ? R.string.reminder_creation_title : R.string.reminder_edition_title);
    }

    @Override
    public final boolean onActionItemClick(int actionItem) {
        // The reminder is removed only after the positive button is pressed in the confirmation.
        if (actionItem == R.id.action_remove && reminder != null) {
            DialogToastUtil.showMessageDialog(getActivity(), R.string.title_delete, "¿Realmente desea eliminar el recordatorio?", "No", null, "Sí", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    if (which == AlertDialog.BUTTON_POSITIVE) {
                        reminder.remove();
                        cancel();
                        DialogToastUtil.toastLong(R.string.reminder_removed);
                    }
                }
            }, 4);
            return true;
        }
        return false;
    }

    public final void updateToggleEnabled() {
        // The toggle is disabled when a one-off reminder, or a one-off new program, is 5 minutes
        // or less away. For example, 5 minutes until the start disables it and 6 enables it.
        boolean reminderEnabled = reminder == null || reminder.isRepeating() || DateUtils.minutesUntil(reminder.parseTagTime()) > 5;
        boolean launcherEnabled = program == null || !selectedRepetition.startsWith("Sin") || DateUtils.minutesUntil(startDate) > 5;
        anticipationToggle.setEnabled(reminderEnabled && launcherEnabled);
    }
    public final void refreshViews() {
        // refreshViews requires reminder to be non-null; it is only reached in details mode or
        // after a toggle tap with a stored reminder.
        if (repetitionView != null)
            repetitionView.setText(reminder.repetition);

        if (nextAlarmView != null) {
            String nextOccurrence = DateUtils.formatDateStyle(reminder.nextOccurrence(), 2);
            nextAlarmView.setText(nextOccurrence != null ? nextOccurrence : "Ninguna");
            nextAlarmView.setTextColor(b0Color(nextOccurrence));
            int color = Color.BLACK;
            if (nextOccurrence == null) {
                float density = DialogToastUtil.density;
                // Semi-transparent black when there is no next alarm.
                color = 0x99000000;
            }
            // This call overrides the colour set from b0Color, so the colour shown is the one
            // chosen just above.
            nextAlarmView.setTextColor(color);
        }

        // Inactive reminders hide the toggle altogether.
        anticipationToggle.setVisibility(reminder.isActive() ? View.VISIBLE : View.GONE);
        updateToggleEnabled();
    }

    private int b0Color(String nextOccurrence) {
        return getResources().getColor(nextOccurrence != null ? R.color.black : R.color.gray_dark_semi);
    }

    @Override
    public final void onDestroyView() {
        // The open dialog is dismissed so it does not outlive the view.
        super.onDestroyView();
        if (repetitionDialog != null)
            repetitionDialog.dismiss();
    }
}
