package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Date;

/**
 * Counts the unread notifications available now off the main thread and hands the count to the
 * callback on the main thread.
 */
public final class LoadTask implements Runnable {
    public final NotificationStore store;
    public final ResultCallback3 callback;

    public LoadTask(NotificationStore store, ResultCallback3 callback) {
        this.store = store;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final Integer count = store.channelDao.countUnread(new Date());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(count);
            }
        });
    }
}
