/*
 * Handler that, for message code 1, gets a status code from availability.b. For codes 1, 2, 3 or 9
 * it asks availability.a for an intent and passes the code to availability.f, together with a
 * PendingIntent wrapping that intent, or null when there is no intent. Other status codes end the
 * message without action, and any other message code is logged as a warning. It runs on the
 * creating thread's looper, or on the main looper when that thread has none.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("HandlerLeak")
public final class AvailabilityHandler extends SafeHandler {

    public final Context appContext;
    public final lg0 availability;

    public AvailabilityHandler(lg0 availability, Context context) {
        // Falls back to the main looper so the handler can also be constructed on a thread that
        // has not prepared a looper.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = availability;
        appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                int checkGooglePlayServicesAvailable = availability.b(appContext, mg0.a);
                AtomicBoolean state = ServicesUtil.state;
                // Only user-resolvable errors get a notification
                if (checkGooglePlayServicesAvailable == 1 || checkGooglePlayServicesAvailable == 2
                        || checkGooglePlayServicesAvailable == 3 || checkGooglePlayServicesAvailable == 9) {
                    Context context = appContext;
                    Intent makeGooglePlayServicesAvailableIntent = availability.a(checkGooglePlayServicesAvailable, context, "n");
                    // Request code 0 with FLAG_UPDATE_CURRENT makes repeated messages reuse one
                    // PendingIntent and refresh its extras; IntentFlags.flags adds any further
                    // flags.
                    availability.f(
                            context,
                            checkGooglePlayServicesAvailable,
                            makeGooglePlayServicesAvailableIntent == null ? null : PendingIntent.getActivity(context, 0, makeGooglePlayServicesAvailableIntent, (IntentFlags.flags | PendingIntent.FLAG_UPDATE_CURRENT))
                    );
                    return;
                }
                return;
            default:
                Log.w("GoogleApiAvailability", new StringBuilder(50).append("Don't know how to handle this message: ").append(msg.what).toString());
                return;
        }
    }
}
