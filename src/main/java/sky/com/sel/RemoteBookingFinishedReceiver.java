/*
 * Rebuilds a pending remote booking from the broadcast extras and hands it to a BookingUpdateTask
 * on a shared executor, so the store update runs off the main thread. The task receives the
 * pending-request store, the rebuilt request and a FirebaseComponentFactory(15) callback. The boot
 * receiver calls that same callback directly.
 */
package sky.com.sel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.Date;
import java.util.HashMap;

import sky.com.base.SEL;

import unnamed.ArrayUtils;
import unnamed.BookingUpdateTask;
import unnamed.ExecutorHolder2;
import unnamed.FirebaseComponentFactory;
import unnamed.PendingRemoteBooking;
import unnamed.TypedHolder;

public class RemoteBookingFinishedReceiver extends BroadcastReceiver {
    public static final int STATUS_NONE = 0;

    static {
        new IntentFilter("com.sky.remotebooking.finished");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Extras are required; any absent key reads back as 0, null or the epoch date.
        ArrayUtils.checkNotNull(extras);
        PendingRemoteBooking request = new PendingRemoteBooking();
        request.id = extras.getInt("rbid");
        request.requestStatus = extras.getInt("rbreqstatus");
        request.jsonBody = extras.getString("rbjsonbody");
        request.requestResult = extras.getString("rbjsonresult");
        request.requestDate = new Date(extras.getLong("rbrequestdate"));
        HashMap requests = SEL.requests;
        // The status read from rbreqstatus is replaced by 2 before the task runs.
        request.requestStatus = 2;
        // The store is the pending-request database (TypedHolder's PendingDao).
        TypedHolder store = TypedHolder.getInstance();
        FirebaseComponentFactory callback = new FirebaseComponentFactory(15);
        ExecutorHolder2.executor.execute(new BookingUpdateTask(store, request, callback));
    }
}
