package sky.com.base;

import android.app.ProgressDialog;
import android.content.Context;

import unnamed.DialogToastUtil;
import unnamed.RecoverPasswordCallback;
import unnamed.ResultCallback3;

/**
 * Calls changePassword off the UI thread and reports the outcome on it.
 */
public final class ThreeArgServiceThread extends Thread {

    public final Context context;
    public final String oldPassword;
    public final String newPassword;
    public final ProgressDialog progressDialog;
    public final ResultCallback3 callback;

    public ThreeArgServiceThread(androidx.fragment.app.FragmentActivity context, String oldPassword, String newPassword, ProgressDialog progressDialog, RecoverPasswordCallback callback) {
        this.context = context;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.progressDialog = progressDialog;
        this.callback = callback;
    }

    @Override
    public final void run() {
        SystemException exception = null;
        try {
            // Only a SystemException reaches the callback. Any other exception is dropped, so the
            // callback sees null as on success.
            SEL.service.changePassword((androidx.fragment.app.FragmentActivity) this.context, this.oldPassword, this.newPassword);
        }
        catch (SystemException ex) {
            exception = ex;
        }
        catch (Exception ex) {
        }
        final SystemException failure = exception;
        DialogToastUtil.postToUi(new Runnable() {
            @Override
            public void run() {
                // Dismissed on the UI thread, and only if it is still showing.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (callback != null)
                    callback.onResult(failure);
            }
        });
    }
}
