/*
 * Handles a dialog button press by logging in with the username and password held on the owner's
 * groupboxSky, then acts on the result. On success it stores session preferences, returns the app
 * to the guide, may queue background initialization, and finishes the activity with result -1. Two
 * error codes show a toast and close the activity. Any other error shows a dialog.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import sky.com.App;
import sky.com.R;
import sky.com.base.SEL;
import sky.com.base.SystemException;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final LoginPrompt owner;

    public LoginDialogClickListener(LoginPrompt owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int num) {
        // The button index is ignored, so every button starts the login. The callback takes a null
        // result as success and a SystemException otherwise.
        SEL.login(owner.groupboxSky.getActivity(), this.owner.groupboxSky.username, this.owner.groupboxSky.password, new ResultCallback3() {

            @Override // unnamed.ResultCallback3
            public final void onResult(Object obj) {
                SystemException systemException = (SystemException) obj;
                if (systemException == null) {
                    FragmentActivity fragmentActivity = LoginDialogClickListener.this.owner.groupboxSky.getActivity();
                    HashMap hashMap = SEL.runningBookings;
                    PrefsHelper.putBoolean(fragmentActivity, "pref_keep_session", true);
                    PrefsHelper.putBooleanGlobal("hmc:receptor_config_showed", false);
                    App.returnToGuide();
                    // BackgroundInitTask is queued on SyncSettings.executor only while
                    // App.flags.householdActivated is set.
                    if (App.flags.householdActivated) {
                        SyncSettings.executor.execute(new BackgroundInitTask());
                    }
                    // -1 is Activity.RESULT_OK, so the caller sees success before the activity
                    // finishes.
                    LoginDialogClickListener.this.owner.groupboxSky.getActivity().setResult(-1);
                    LoginDialogClickListener.this.owner.groupboxSky.getActivity().finish();
                } else if (systemException.messageRes == R.string.err_session_wrongPack || systemException.messageRes == R.string.err_session_wrongCountry) {
                    DialogToastUtil.toastShort(systemException.messageRes);
                    LoginDialogClickListener.this.owner.groupboxSky.getActivity().finish();
                } else {
                    DialogToastUtil.showSimpleDialog(LoginDialogClickListener.this.owner.groupboxSky.getActivity(), R.string.login_title, systemException.messageRes, "Continuar");
                }
            }
        });
    }
}
