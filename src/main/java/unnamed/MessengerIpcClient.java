/*
 * Queues MessengerRequest objects onto a MessengerClient and returns each request's Task, through
 * one process-wide instance. getInstance builds that instance lazily with a single-thread
 * scheduled executor and keeps the application context. sendRequest is synchronized, so replacing
 * the pending client and enqueueing on it happen as one step.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class MessengerIpcClient {
    public static MessengerIpcClient instance;
    public final ScheduledExecutorService executor;
    public final Context appContext;
    public int nextMessageId = 1;
    public MessengerClient pending = new MessengerClient(this);

    public MessengerIpcClient(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.executor = scheduledExecutorService;
        // The application context is kept instead of the given one, so the long-lived singleton
        // holds no shorter-lived context.
        this.appContext = context.getApplicationContext();
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        MessengerIpcClient messengerIpcClient;
        synchronized (MessengerIpcClient.class) {
            if (instance == null) {
                // Only the first caller's context is used; later calls return the same instance
                // and ignore their argument.
                instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
            }
            messengerIpcClient = instance;
        }
        return messengerIpcClient;
    }

    public final synchronized Task sendRequest(MessengerRequest messengerRequest) {
        // Level 3 is Log.DEBUG.
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String valueOf = String.valueOf(messengerRequest);
            StringBuilder sb = new StringBuilder(valueOf.length() + 9);
            sb.append("Queueing ");
            sb.append(valueOf);
        }
        // A full client gets replaced by a fresh one that takes the request
        if (!this.pending.enqueue(messengerRequest)) {
            MessengerClient client = new MessengerClient(this);
            this.pending = client;
            client.enqueue(messengerRequest);
        }
        // The Task comes from the request itself, so it is the same whichever client ended up
        // taking the request.
        return messengerRequest.resultTracker.getTask();
    }
}
