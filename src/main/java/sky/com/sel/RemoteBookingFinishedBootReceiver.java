package sky.com.sel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RemoteBookingFinishedBootReceiver extends BroadcastReceiver {
    /**
     * Receives the broadcast and takes no action.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
