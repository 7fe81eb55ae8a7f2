/*
 * Passes a Play services client's connection failure, unchanged, to a ConnectionFailureListener,
 * so code written against that listener can serve as BaseGmsClient's failure listener.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

/** Hands a client's failed connection on to a ConnectionFailureListener. */
public final class FailureListenerAdapter implements BaseGmsClient.BaseOnConnectionFailedListener {
    public final ConnectionFailureListener listener;

    public FailureListenerAdapter(ConnectionFailureListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        listener.onConnectionFailed(result);
    }
}
