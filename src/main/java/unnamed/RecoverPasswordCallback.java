/*
 * Reports the outcome of a password recovery request for its fragment. A SystemException shows an
 * error dialog built from the exception's message resource. Null shows a success alert whose
 * button listener wraps this callback. Any other non-null result fails the cast with
 * ClassCastException.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import sky.com.R;
import sky.com.base.SystemException;

public final class RecoverPasswordCallback implements ResultCallback3 {
    public final PasswordRecoveryFragment recoveryFragment;

    public RecoverPasswordCallback(PasswordRecoveryFragment recoveryFragment) {
        this.recoveryFragment = recoveryFragment;
    }


    @Override
    public final void onResult(final Object result) {
        final SystemException exception = (SystemException) result;
        final Fragment fragment = this.recoveryFragment;
        if (exception != null)
            DialogToastUtil.showIconDialog(fragment.getActivity(), R.string.recover_password_title, exception.messageRes, "Aceptar");
        else
            DialogToastUtil.showAlertDialog(fragment.getContext(), R.string.recover_password_title, R.drawable.ic_action_about_light, fragment.getContext().getString(R.string.modify_password_ok), 0, new RecoverPasswordDialogListener(this), "", "Aceptar");
    }
}
