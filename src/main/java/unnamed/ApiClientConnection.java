/*
 * Connects one API client, known by its key, to an owning manager and receives that client's
 * connection progress and sign-in failures. Connection results are not handled on the calling
 * thread but posted to the manager's handler. Sign-in failures go to whichever holder the manager
 * has registered for the same key.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public final class ApiClientConnection implements GmsClient.ConnectionProgressCallbacks, SignInFailureListener {
    public final com.google.android.gms.common.api.a.f client;
    public final ApiKey apiKey;
    public final ApiManager owner;
    public com.google.android.gms.common.internal.b signInClient = null;
    public Set pendingScopes = null;
    public boolean connected = false;

    public ApiClientConnection(ApiManager manager, com.google.android.gms.common.api.a.f client, ApiKey apiKey) {
        this.owner = manager;
        this.client = client;
        this.apiKey = apiKey;
    }

    @Override
    public final void onConnectionResult(ConnectionResult connectionResult) {
        // The result is wrapped with this connection in a ConnectionResultRunnable and queued on
        // the manager's handler.
        this.owner.handler.post(new ConnectionResultRunnable(this, connectionResult));
    }

    public final void handleSignInFailure(ConnectionResult connectionResult) {
        // With no holder registered for this key, the failure is dropped.
        ApiConnectionHolder apiConnectionHolder = (ApiConnectionHolder) this.owner.connections.get(this.apiKey);
        if (apiConnectionHolder != null) {
            // Throws unless called on the handler thread of the holder's manager.
            Preconditions.checkHandlerThread(apiConnectionHolder.manager.handler);
            com.google.android.gms.common.api.a.f holderClient = apiConnectionHolder.client;
            String name = holderClient.getClass().getName();
            String valueOf = String.valueOf(connectionResult);
            // The 25 extra characters cover the fixed text: 19 for "onSignInFailed for " and 6 for
            // " with ".
            StringBuilder sb = new StringBuilder(name.length() + 25 + valueOf.length());
            sb.append("onSignInFailed for ");
            sb.append(name);
            sb.append(" with ");
            sb.append(valueOf);
            holderClient.d(sb.toString());
            apiConnectionHolder.handleConnectionFailed(connectionResult, null);
        }
    }
}
