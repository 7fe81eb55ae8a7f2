/*
 * At maximum priority, calls loginUser with sessionId and outputPath, then passes "1.zip" and
 * outputPath plus one random digit to MediaCache.writeEncrypted. The callback receives null on
 * success, or a SystemException on the UI thread after the progress dialog is dismissed. Any
 * non-service exception maps to the secure-storage error resource.
 */
package sky.com.base;

import android.app.ProgressDialog;
import android.content.Context;

import sky.com.R;

import unnamed.DialogToastUtil;
import unnamed.MediaCache;
import unnamed.ResultCallback3;

public final class ZipExportThread extends Thread {

    public final Context context;
    public final String sessionId;
    public final String outputPath;
    public final ProgressDialog progressDialog;
    public final ResultCallback3 callback;

    public ZipExportThread(androidx.fragment.app.FragmentActivity context, String sessionId, String outputPath, ProgressDialog progressDialog, ResultCallback3 callback) {
        this.context = context;
        this.sessionId = sessionId;
        this.outputPath = outputPath;
        this.progressDialog = progressDialog;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final String exportPath = this.outputPath;
        this.setPriority(MAX_PRIORITY);
        SystemException exception = null;
        try {
            SEL.service.loginUser(this.context, this.sessionId, exportPath);
            // 48 + 10 * random lies in [48, 58), and the char cast truncates it to one of the ten
            // digits '0' to '9'. Example: 0.37 gives 51.7, which becomes 51, the character '3'.
            MediaCache.writeEncrypted("1.zip", exportPath + Character.toString((char) (48 + 10 * Math.random())));
        }
        catch (SystemException ex) {
            exception = ex;
        }
        catch (Exception ex) {
            // A failure of the write step, or any other non-service exception, is reported as a
            // secure-storage error instead of the session-service one.
            exception = new SystemException(R.string.err_session_secureStorage);
        }
        final SystemException failure = exception;
        // The result is posted to the UI thread, where a dialog that is showing is dismissed and a
        // non-null callback is called.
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
