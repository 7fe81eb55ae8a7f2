package unnamed;

import android.content.DialogInterface;

/**
 * As FinishActivityListener for the pre-registration: the password was changed, and closing the
 * notice closes the recovery screen's activity.
 */
public final class RecoverPasswordDialogListener implements DialogInterface.OnClickListener {
    public final RecoverPasswordCallback callback;

    public RecoverPasswordDialogListener(RecoverPasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.recoveryFragment.requireActivity().finish();
    }
}
