/*
 * Applies a connection result to the holder registered under the connection's API key in its
 * owner's map, and does nothing if no holder is there. A result whose n is zero marks the
 * connection connected and makes a c call on the client. Any other result goes to the holder's
 * onConnectionFailed.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultRunnable implements Runnable {
    public final ApiClientConnection connection;
    public final ConnectionResult result;

    public ConnectionResultRunnable(ApiClientConnection connection, ConnectionResult result) {
        this.connection = connection;
        this.result = result;
    }

    @Override
    public final void run() {
        ConnectionHolder holder = (ConnectionHolder) this.connection.owner.connectionHolders.get(this.connection.apiKey);
        if (holder != null) {
            if (this.result.n == 0) {
                this.connection.connected = true;
                // When o() is true, c gets the stored sign-in client and pending scopes, and only
                // if that sign-in client is non-null. Otherwise c gets null and the client's own
                // b() value.
                if (this.connection.client.o()) {
                    ApiClientConnection current = this.connection;
                    if (current.connected) {
                        com.google.android.gms.common.internal.b signInClient = current.signInClient;
                        if (signInClient != null) {
                            current.client.c(signInClient, current.pendingScopes);
                        }
                    }
                } else {
                    // A SecurityException here is reported to the client through d and to the
                    // holder as a failure with code 10. The method then returns as normal.
                    try {
                        com.google.android.gms.common.api.a.f client = this.connection.client;
                        client.c(null, client.b());
                    } catch (SecurityException unused) {
                        this.connection.client.d("Failed to get service from broker.");
                        holder.onConnectionFailed(new ConnectionResult(10), null);
                    }
                }
                return;
            }
            holder.onConnectionFailed(this.result, null);
        }
    }
}
