/*
 * Lets a user set a new password as a dialog-style BaseActionFragment, using a token carried in a
 * link URI passed through the arguments. The instance initializer and openDialog fill the dialog
 * arguments. onViewCreated decrypts the token from the URI and wires the change button. The button
 * checks both fields in a fixed order, then shows a blocking progress dialog and hands token,
 * password, dialog and RecoverPasswordCallback to ThreeArgServiceThread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;

import sky.com.base.SEL;
import sky.com.base.ThreeArgServiceThread;
import sky.com.model.GuideCache;

public class PasswordRecoveryFragment extends BaseActionFragment {

    public EditText newPasswordTextBox;
    public EditText confirmPasswordTextBox;
    public String newPassword;
    public String confirmPassword;
    public String recoverToken;
    /**
     * Requires 8 to 15 non-space characters with at least one digit, one lowercase letter (ñ
     * counts), one uppercase letter (Ñ counts) and one listed symbol. For example, "Abcdef1!"
     * passes and "abcdef12" fails for lack of an uppercase letter and a symbol.
     */
    public static final String passwordPattern = "((?=.*\\d)(?=.*[a-z\u00f1])(?=.*[A-Z\u00d1])(?=.*[@#$%_&()+=^*.!\u00a1\u00bf?>/~':\"}{\\-\\]\\[])(?=\\S+$).{8,15})";

    {
        // Every instance starts with the dialog flag and the fixed title. getTitleText can be
        // called this early because it returns a constant and reads no state.
        Bundle args = new Bundle();
        args.putBoolean("!dialog", true);
        args.putCharSequence("ui:title", this.getTitleText());
        args.putBoolean("ui:light", false);
        setArguments(args);
    }

    /**
     * Adds the same dialog keys to the caller's args, overwriting any with those names, and sets
     * ui:menu to 0 when the pref_epg_sky source is zero or negative. Any failure is swallowed, and
     * then nothing opens.
     */
    public static void openDialog(Bundle args, Object navigationEvent) {
        try {
            Bundle a = new Bundle();
            a.putBoolean("!dialog", true);
            a.putCharSequence("ui:title", "Recuperar contrase\u00f1a");
            a.putBoolean("ui:light", false);
            args.putAll(a);
            SparseArray manager = GuideCache.scheduleById;
            int currentSource = PrefsHelper.getInt("pref_epg_sky");
            if (currentSource <= 0) {
                args.putInt("ui:menu", 0);
            }
            BaseActionFragment.showIn(PasswordRecoveryFragment.class, navigationEvent, args, 0);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final int getLayoutRes() {
        return sky.com.R.layout.fragment_modify_password;
    }

    @Override
    public final CharSequence getTitleText() {
        return "Recuperar contrase\u00f1a";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a cloned inflater wrapped in preferences_theme styles this layout's
        // views without changing the activity's theme.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), sky.com.R.style.preferences_theme);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        View rootView = localInflater.inflate(sky.com.R.layout.fragment_modify_password, container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without the URI argument, recoverToken stays null and is passed on as null when the
        // password is sent.
        if (this.getArguments().containsKey("sel:reestablecercon_uri")) {
            Uri uriQueryToDecrypt = (Uri) this.getArguments().getParcelable("sel:reestablecercon_uri");
            String decryptedPassword = SEL.PasswordCrypto.decrypt(uriQueryToDecrypt.getQueryParameter("code"));
            ArrayList args = new ArrayList();
            // The decrypted code is read as comma-separated key=value pairs, and the value of the
            // first pair becomes the token; for example, "k1=v1,k2=v2" gives "v1". The assignment
            // runs on every pass but always reads the first element.
            for (String pattern : decryptedPassword.split(",")) {
                args.add(pattern.split("=")[1]);
                recoverToken = (String) args.get(0);
            }
        }
        newPasswordTextBox = view.findViewById(sky.com.R.id.password);
        confirmPasswordTextBox = view.findViewById(sky.com.R.id.confirm_password);
        view.findViewById(sky.com.R.id.action_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(PasswordRecoveryFragment.this.getView().getWindowToken(), 0);
                // Both fields are trimmed, so surrounding spaces count neither toward length nor
                // toward matching.
                newPassword = newPasswordTextBox.getText().toString().trim();
                confirmPassword = confirmPasswordTextBox.getText().toString().trim();
                // The checks run in this order and stop at the first failure: an empty field,
                // fewer than 8 characters, the pattern, then a mismatch. A password over 15
                // characters therefore gets the recommendations message.
                if (newPassword == null || newPassword.equals("") || confirmPassword == null || confirmPassword.equals("")) {
                    DialogToastUtil.showIconDialog(getActivity(), sky.com.R.string.recover_password_title,
                            sky.com.R.string.err_password_recovery_incompleteInfo, "Aceptar");
                    return;
                }
                if (newPassword.length() < 8) {
                    DialogToastUtil.showIconDialog(getActivity(), sky.com.R.string.recover_password_title,
                            sky.com.R.string.err_registration_pwdLenght, "Aceptar");
                    return;
                } else if (!newPassword.matches(passwordPattern)) {
                    DialogToastUtil.showIconDialog(getActivity(), sky.com.R.string.recover_password_title,
                            sky.com.R.string.err_registration_pwdRecomendations, "Aceptar");
                    return;
                } else if (!newPassword.equals(confirmPassword)) {
                    DialogToastUtil.showIconDialog(getActivity(), sky.com.R.string.recover_password_title,
                            sky.com.R.string.err_registration_pwdMatch, "Aceptar");
                    return;
                }
                FragmentActivity activity = getActivity();
                String token = recoverToken;
                String password = newPassword;
                RecoverPasswordCallback callback = new RecoverPasswordCallback(PasswordRecoveryFragment.this);
                HashMap sessions = SEL.cache;
                ProgressDialog dialog = new ProgressDialog(activity);
                dialog.setTitle(sky.com.R.string.recover_password_title);
                dialog.setMessage("Modificando contrase\u00f1a...");
                dialog.setIndeterminate(true);
                // Neither back nor an outside touch can cancel the dialog, so the screen stays
                // blocked while the request runs.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                DialogToastUtil.styleDialog(dialog, 0);
                // Sends the new password in the background and dismisses the dialog when done
                new ThreeArgServiceThread(activity, token, password, dialog, callback).start();
            }
        });
    }
}
