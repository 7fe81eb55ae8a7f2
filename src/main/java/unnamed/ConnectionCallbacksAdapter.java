/*
 * Forwards the connect and suspend callbacks of a Play services client, unchanged, to an API-level
 * ConnectionCallbacks.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient;

/** Hands a client's connection callbacks on to an API's ConnectionCallbacks. */
public final class ConnectionCallbacksAdapter implements BaseGmsClient.BaseConnectionCallbacks {
    public final ConnectionCallbacks callbacks;

    public ConnectionCallbacksAdapter(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        // The connection hint Bundle is passed on as received, and so is the suspension cause code
        // below.
        callbacks.onConnected(connectionHint);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        callbacks.onConnectionSuspended(cause);
    }
}
