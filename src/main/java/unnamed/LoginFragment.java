/*
 * Shows a login form, checks the entered email and password, and hands them to SEL.login with a
 * ConfigResultCallback bound to this fragment. onCreateView inflates the layout in a themed
 * context; onViewCreated then wires the fields, a remember-session checkbox stored in the
 * pref_keep_session preference, cancel and send buttons, and a registration link. The registration
 * row is removed when the app configuration disables registration; otherwise tapping it opens
 * PreRegistrationFragment's dialog.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import sky.com.App;
import sky.com.R;
import sky.com.base.SEL;

public class LoginFragment extends Fragment {

    public EditText usernameField;
    public EditText passwordField;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        CompoundButton rememberCheckbox;

        this.usernameField = (EditText) view.findViewById(R.id.login_usuario);
        this.passwordField = (EditText) view.findViewById(R.id.login_password);
        // Resets the field to the default typeface, then masks the typed characters with a
        // PasswordTransformationMethod.
        this.passwordField.setTypeface(Typeface.DEFAULT);
        this.passwordField.setTransformationMethod(new PasswordTransformationMethod());

        (rememberCheckbox = (CheckBox) view.findViewById(R.id.login_recordar)).setChecked(PrefsHelper.getBoolean(this.getActivity(), "pref_keep_session"));
        // The checkbox starts from the stored preference and writes every toggle straight back, so
        // the choice persists even if login is never sent.
        rememberCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                PrefsHelper.putBoolean(LoginFragment.this.getActivity(), "pref_keep_session", isChecked);
            }
        });

        (view.findViewById(R.id.action_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the whole hosting activity, not just this fragment.
                LoginFragment.this.getActivity().finish();
            }
        });
        (view.findViewById(R.id.action_send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are trimmed first, so input made only of spaces counts as empty and
                // is rejected below.
                String user = LoginFragment.this.usernameField.getText().toString().trim();
                String password = LoginFragment.this.passwordField.getText().toString().trim();

                if (password == null || password.equals("") || user == null || user.equals("")) {
                    DialogToastUtil.showIconDialog(LoginFragment.this.getActivity(), R.string.login_title, R.string.err_login_incompleteInfo, "Aceptar");
                    return;
                }

                // Only a username matching Android's email pattern reaches login; a bare name
                // without an at sign shows err_login_invalidUser instead.
                if (!Patterns.EMAIL_ADDRESS.matcher(user).matches()) {
                    DialogToastUtil.showIconDialog(LoginFragment.this.getActivity(), R.string.login_title, R.string.err_login_invalidUser, "Aceptar");
                    return;
                }

                // Reached only after both checks pass.
                SEL.login(LoginFragment.this.getActivity(), user, password, new ConfigResultCallback(LoginFragment.this));
            }
        });

        if (!App.appConfig.registrationEnabled) {
            // Removes the link's parent view, so the whole registration row disappears rather than
            // just the link.
            DialogToastUtil.removeFromParent((View) view.findViewById(R.id.login_registry).getParent());
        } else {
            view.findViewById(R.id.login_registry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PreRegistrationFragment.showDialog(null, LoginFragment.this);
                }
            });
        }

    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // cloneInContext makes the inflater use the preferences_theme wrapper, so the layout is
        // styled by that theme; attachToRoot is false because the fragment framework attaches the
        // returned view.
        return layoutInflater.cloneInContext(new ContextThemeWrapper(this.getActivity(), R.style.preferences_theme)).inflate(
                R.layout.login_fragment, viewGroup, false);
    }
}
