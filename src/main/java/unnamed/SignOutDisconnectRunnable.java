package unnamed;

public final class SignOutDisconnectRunnable implements Runnable {
    public final NotificationStore client;

    public SignOutDisconnectRunnable(NotificationStore client) {
        this.client = client;
    }

    @Override
    public final void run() {
        // Assumes the holder is an ApiConnectionHolder; any other type throws ClassCastException
        // here.
        com.google.android.gms.common.api.a.f conn = ((ApiConnectionHolder) client.holder).apiClient;
        conn.d(conn.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
