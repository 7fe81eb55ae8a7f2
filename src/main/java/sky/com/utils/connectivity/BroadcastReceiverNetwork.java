/*
 * Asks SkyRemote to test the connection whenever any broadcast reaches this receiver, passing a
 * fresh NetworkListener each time; a NullPointerException thrown by that call is swallowed.
 */
package sky.com.utils.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.SkyRemote;

public class BroadcastReceiverNetwork extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            SkyRemote.testConnection(new NetworkListener());
        } catch (NullPointerException ignored) {
        }
    }
}
