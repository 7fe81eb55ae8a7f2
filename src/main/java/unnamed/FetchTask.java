/*
 * Reads the notifications active at the current time from the source's provider, on whatever
 * thread runs this task. It then posts the list to the main looper, where the callback receives it
 * if one was supplied.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Date;
import java.util.List;

public final class FetchTask implements Runnable {
    public final ResultCallback3 callback;
    public final NotificationStore source;

    // Hands the fetched airings to the callback on the main thread.
    public class DeliverAiringsRunnable implements Runnable {
        private final List airings;

        DeliverAiringsRunnable(List list) {
            this.airings = list;
        }

        @Override // java.lang.Runnable
        public final void run() {
            ResultCallback3 resultCallback3 = FetchTask.this.callback;
            // A null callback is allowed, and delivery is then skipped.
            if (resultCallback3 != null) {
                resultCallback3.onResult(this.airings);
            }
        }
    }

    public FetchTask(NotificationStore notificationStore, ResultCallback3 airingsCallback) {
        this.source = notificationStore;
        this.callback = airingsCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // The lookup runs with the time at which run() executes. Any exception from the lookup
            // or the post is swallowed, and in that case the callback is never called.
            new Handler(Looper.getMainLooper()).post(new DeliverAiringsRunnable(this.source.provider.getActiveNotifications(new Date())));
        } catch (Exception unused) {
        }
    }
}
