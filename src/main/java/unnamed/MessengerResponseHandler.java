/*
 * Handles replies sent to a MessengerClient. It finds the pending request by the message's arg1
 * id, removes it under the client's lock and calls maybeStop, then completes the request outside
 * the lock. A reply bundle flagged "unsupported" fails the request with error code 4; any other
 * bundle goes to the request as its response.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzp;

public final class MessengerResponseHandler implements Handler.Callback {
    public final MessengerClient client;

    public MessengerResponseHandler(MessengerClient client) {
        this.client = client;
    }

    public final boolean handleMessage(Message message) {
        int i = message.arg1;
        MessengerRequest request;

        Log.isLoggable("MessengerIpcClient", 3);

        MessengerClient client = this.client;
        synchronized (client) {
            request = (MessengerRequest) client.requests.get(i);
            // An unknown id is logged, and the message still counts as handled. A repeat reply for
            // an id that was already removed therefore does nothing.
            if (request == null) {
                StringBuilder sb2 = new StringBuilder(50);
                sb2.append("Received response for unknown request: ");
                sb2.append(i);
                Log.w("MessengerIpcClient", sb2.toString());
                return true;
            }
            // The request is removed before maybeStop, so the client no longer counts it when
            // deciding.
            client.requests.remove(i);
            client.maybeStop();
        }

        // This runs after the synchronized block, so completing the request does not hold the
        // client's lock.
        Bundle bundle = message.getData();
        if (bundle.getBoolean("unsupported", false)) {
            request.send(new zzp(4, "Not supported by GmsCore"));
        } else {
            request.handleResponse(bundle);
        }

        return true;
    }
}
