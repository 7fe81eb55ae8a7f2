package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/**
 * Confirmation dialog whose confirm button (DialogClickListener) reports BUTTON_POSITIVE to
 * onClickListener, passing dialogInterface, and then dismisses the dialog.
 */
public class ConfirmDialogFragment extends DialogFragment {
    public DialogInterface.OnClickListener onClickListener;
    public DialogInterface dialogInterface;
}
