/*
 * A dialog click listener for ProgramActivity that shows an alert with the help title, the about
 * icon and the help text when the neutral button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import sky.com.R;
import sky.com.program.ProgramActivity;

public final class HelpDialogClickListener
        implements DialogInterface.OnClickListener {
    public final ProgramActivity activity;

    public HelpDialogClickListener(ProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // -3 is DialogInterface.BUTTON_NEUTRAL; presses on the other buttons do nothing.
        if (i == -3) {
            float f = DialogToastUtil.uiScale;
            DialogToastUtil.showAlertDialog(this.activity, R.string.rb_title, R.attr.actionAboutIcon, this.activity.getString(R.string.rb_help), 0, null);
        }
    }
}
