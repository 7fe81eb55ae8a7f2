/*
 * Collects a user name, password and confirmation, and checks them when continue is pressed. If a
 * check fails, the first failing rule is shown in a dialog. Otherwise a MultiArgServiceThread
 * starts with the typed values and the link values read from the fragment's arguments. A
 * non-cancelable progress dialog is shown first and is handed to the thread along with a
 * RegistrationCallback for this fragment.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import sky.com.R;
import sky.com.base.MultiArgServiceThread;

/**
 * The user registration that a valid pre-registration link opens: the user chooses a user name
 * and a password (the rules of the password recovery form), and the account is registered with
 * the values the link carried (account number, service, pre-registration id, e-mail, cell phone);
 * RegistrationCallback reports the outcome.
 */
public class SignInFragment extends BaseActionFragment {
    public EditText usernameInput;
    public EditText passwordInput;
    public EditText confirmInput;

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_sign_in;
    }

    @Override
    public final CharSequence getTitleText() {
        // Null when the fragment has no arguments; otherwise the "ui:title" char sequence, which
        // may itself be null.
        return getArguments() != null ? getArguments().getCharSequence("ui:title") : null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        usernameInput = (EditText) view.findViewById(R.id.login_usuario);
        passwordInput = (EditText) view.findViewById(R.id.password);
        confirmInput = (EditText) view.findViewById(R.id.confirm_password);
        view.findViewById(R.id.action_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogToastUtil.hideKeyboard(passwordInput);
                String username = usernameInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                String confirm = confirmInput.getText().toString().trim();
                // Zero means no error: each check below stores a string resource id, and Android
                // resource ids are never zero.
                int error = 0;
                // Only the first failing check is reported, in this order: empty fields, length,
                // pattern, match. For example, a 6-character password that also differs from its
                // confirmation gets only the length message. All three values are trimmed first,
                // so input of only spaces counts as empty.
                if (username.equals("") || password.equals("") || confirm.equals("")) {
                    error = R.string.err_pre_registration_incompleteInfo;
                } else if (password.length() < 8) {
                    error = R.string.err_registration_pwdLenght;
                } else if (!password.matches(PasswordRecoveryFragment.passwordPattern)) {
                    error = R.string.err_registration_pwdRecomendations;
                } else if (!password.equals(confirm)) {
                    error = R.string.err_registration_pwdMatch;
                }
                if (error != 0) {
                    DialogToastUtil.showIconDialog(getActivity(), R.string.registry_title, error, "Aceptar");
                    return;
                }
                Bundle args = getArguments();
                // The dialog cannot be cancelled, so it stays over the form until it is dismissed
                // elsewhere. It is passed to the thread together with the callback, not kept in a
                // field here.
                ProgressDialog dialog = new ProgressDialog(getActivity());
                dialog.setTitle(R.string.registry_title);
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();
                new MultiArgServiceThread(getActivity(), username, args.getString("sel:registration_account_number"), password,
                        args.getString("sel:registration_service"), args.getString("sel:preregistration_id"),
                        args.getString("sel:registration_email"), args.getString("sel:registration_cellphone"), dialog,
                        new RegistrationCallback(SignInFragment.this)).start();
            }
        });
    }
}
