package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

/** A choice in the reminder's repetition dialog: it becomes the selected repetition until "Aceptar". */
public final class RepetitionChoiceListener implements DialogInterface.OnClickListener {
    public final ReminderFragment fragment;
    public final ArrayList<CharSequence> options;

    public RepetitionChoiceListener(ReminderFragment fragment, ArrayList<CharSequence> options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.selectedRepetition = options.get(which).toString();
    }
}
