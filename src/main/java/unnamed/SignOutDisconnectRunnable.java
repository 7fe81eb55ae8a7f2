/*
 * Runnable that, when run, takes the API client from the listener's holder (cast to
 * ApiConnectionHolder) and disconnects it with a reason naming the client's class.
 */
package unnamed;

public final class SignOutDisconnectRunnable implements Runnable {
    public final SignOutListener client;

    public SignOutDisconnectRunnable(SignOutListener client) {
        this.client = client;
    }

    @Override
    public final void run() {
        com.google.android.gms.common.api.Api.Client conn = ((ApiConnectionHolder) client.holder).apiClient;
        conn.disconnect(conn.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
