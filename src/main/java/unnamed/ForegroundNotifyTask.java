/*
 * Posts a notification through the system NotificationManager reached from a
 * SystemForegroundService. It is packaged as a Runnable that captures the service, the id and the
 * notification.
 */
package unnamed;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundNotifyTask implements Runnable {
    public final int mNotificationId;
    public final Notification mNotification;
    public final SystemForegroundService mService;

    public ForegroundNotifyTask(SystemForegroundService systemForegroundService, int i, Notification notification) {
        this.mService = systemForegroundService;
        this.mNotificationId = i;
        this.mNotification = notification;
    }

    /**
     * Posting with an id already in use replaces the notification currently shown under that id.
     */
    @Override // java.lang.Runnable
    public final void run() {
        ((android.app.NotificationManager) this.mService.getSystemService("notification")).notify(this.mNotificationId, this.mNotification);
    }
}
