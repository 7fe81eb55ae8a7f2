/*
 * Pre-registers a user id, service id and device id off the UI thread. It then, on the UI thread,
 * dismisses the progress dialog if it is showing and passes the callback null on success, the
 * service's SystemException, or one carrying the session-service error resource.
 */
package sky.com.base;

import android.app.ProgressDialog;
import android.content.Context;

import sky.com.R;
import unnamed.DialogToastUtil;
import unnamed.RegistrationCallback;
import unnamed.ResultCallback3;

public final class TwoStringServiceThread extends Thread {

    public final Context context;
    public final String userId;
    public final String serviceId;
	public final String deviceId;
    public final ProgressDialog progressDialog;
    public final ResultCallback3 callback;

    /**
     * Despite the class name, three strings are taken and passed on. The callback must be a
     * RegistrationCallback, stored as a ResultCallback3, and the context must be a
     * FragmentActivity for the cast in run.
     */
    public TwoStringServiceThread(androidx.fragment.app.FragmentActivity context, String userId, String serviceId, String deviceId, ProgressDialog progressDialog, RegistrationCallback callback) {
        this.context = context;
        this.userId = userId;
        this.serviceId = serviceId;
		this.deviceId = deviceId;
        this.progressDialog = progressDialog;
        this.callback = callback;
    }

    @Override
    public final void run() {
        SystemException exception = null;
        try {
            // Any other exception reaches the callback as the session service's failure, not as
            // success.
            SEL.service.preRegister((androidx.fragment.app.FragmentActivity) this.context, this.userId, this.serviceId, this.deviceId);
        }
        catch (SystemException ex) {
            exception = ex;
        }
        catch (Exception ex) {
            exception = new SystemException(R.string.err_session_service);
        }
        final SystemException failure = exception;
        // The outcome goes to the UI thread. The dialog is dismissed only while it is showing, and
        // a null callback receives nothing.
        DialogToastUtil.postToUi(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (callback != null)
                    callback.onResult(failure);
            }
        });
    }
}
