/*
 * Logs the stored session's user in again with its username and token, at minimum priority. It
 * then passes null, or the SystemException thrown, to the callback on the UI thread.
 */
package sky.com.base;

import android.content.Context;

import sky.com.model.SubscriptionAccount;

import unnamed.DialogToastUtil;
import unnamed.ResultCallback3;

public final class ProfileSyncThread extends Thread {

    public final Context context;
    public final ResultCallback3 callback;

    /**
     * Unlike the sibling threads, this accepts any Context, because run never casts it.
     */
    public ProfileSyncThread(Context context, ResultCallback3 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        this.setPriority(Thread.MIN_PRIORITY);
        SystemException exception = null;
        try {
            SubscriptionAccount account = SEL.getSession(context);
            // Only SystemException is caught. Any other exception, such as a null session, ends
            // the thread before the callback is posted.
            SEL.service.loginUser(context, account.username, account.token);
        }
        catch (SystemException ex) {
            exception = ex;
        }
        final SystemException failure = exception;
        DialogToastUtil.postToUi(new Runnable() {

            @Override
            public void run() {
                if (callback != null)
                    callback.onResult(failure);
            }
        });
    }
}
