package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Reads a topic's subscription (NotificationState, null when not subscribed) off the main thread
 * and hands it to the callback on the main thread.
 */
public final class NotificationTask implements Runnable {
    public final NotificationStore store;
    public final String topic;
    public final ResultCallback3 callback;

    public NotificationTask(NotificationStore store, String topic, ResultCallback3 callback) {
        this.store = store;
        this.topic = topic;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final NotificationState state = store.channelDao.getTopic(topic);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(state);
            }
        });
    }
}
