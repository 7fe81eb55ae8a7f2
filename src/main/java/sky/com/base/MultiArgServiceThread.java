/*
 * Runs a registration call with eight string fields off the UI thread. It then posts back to the
 * UI thread to dismiss the progress dialog, if it is showing, and to pass the outcome to the
 * callback. The callback gets null on success, or the service's SystemException on a reported
 * failure.
 */
package sky.com.base;

import android.app.ProgressDialog;
import android.content.Context;

import sky.com.R;
import unnamed.DialogToastUtil;
import unnamed.ResultCallback3;

public final class MultiArgServiceThread extends Thread {

    public final Context context;
    public final String username;
    public final String userId;
    public final String password;
    public final String serviceId;
	public final String deviceId;
    public final String extraField;
    public final String lastField;
    public final ProgressDialog progressDialog;
    public final ResultCallback3 callback;

    /**
     * The context must be a FragmentActivity. It is stored as a Context and cast back to
     * FragmentActivity in run.
     */
    public MultiArgServiceThread(androidx.fragment.app.FragmentActivity context, String username, String userId, String password, String serviceId, String deviceId, String extraField, String lastField, ProgressDialog progressDialog, ResultCallback3 callback) {
        this.context = context;
        this.username = username;
        this.userId = userId;
        this.password = password;
        this.serviceId = serviceId;
		this.deviceId = deviceId;
        this.extraField = extraField;
        this.lastField = lastField;
        this.progressDialog = progressDialog;
        this.callback = callback;
    }

    @Override
    public final void run() {
        SystemException exception = null;
        try {
            // Fields are passed in the same order the constructor takes them. Any other exception
            // reaches the callback as the session service's failure, not as success.
            SEL.service.createRegistration((androidx.fragment.app.FragmentActivity) this.context, this.username, this.userId, this.password, this.serviceId, this.deviceId, this.extraField, this.lastField);
        }
        catch (SystemException ex) {
            exception = ex;
        }
        catch (Exception ex) {
            exception = new SystemException(R.string.err_session_service);
        }
        final SystemException failure = exception;
        // The dialog and callback touch UI objects, so they are handled in a posted runnable
        // instead of on this worker thread.
        DialogToastUtil.postToUi(new Runnable() {
            @Override
            public void run() {
                // The dialog may be null. It is dismissed only while it is showing.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // With a null callback the outcome is dropped, but the dialog is still dismissed.
                if (callback != null)
                    callback.onResult(failure);
            }
        });
    }
}
