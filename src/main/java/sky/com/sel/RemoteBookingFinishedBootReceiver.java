package sky.com.sel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.FirebaseComponentFactory;

public class RemoteBookingFinishedBootReceiver extends BroadcastReceiver {
    /**
     * After a reboot, sends the first remote booking still waiting, as a finished one does.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        new FirebaseComponentFactory(15).onResult(null);
    }
}
