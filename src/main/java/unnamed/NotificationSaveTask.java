package unnamed;

import sky.com.database.entity.notifications.Notification;

/**
 * Stores a received notification with its targets (NotificationStore), off the main thread.
 */
public final class NotificationSaveTask implements Runnable {
    public final int kind;
    public final NotificationStore store;
    public final Notification notification;

    public NotificationSaveTask(int kind, NotificationStore store, Notification notification) {
        this.kind = kind;
        this.store = store;
        this.notification = notification;
    }

    @Override
    public final void run() {
        store.channelDao.insertNotification(notification);
    }
}
