package unnamed;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Date;

import sky.com.database.entity.notifications.Notification;

/**
 * Data access contract for notifications, their targets and the subscribed topics (NotificationDao
 * implements it). insertNotification and resolveTarget are the transaction methods NotificationDao
 * runs inside one transaction each.
 */
public abstract class ChannelDao {

    /**
     * Stores the notification with the target links collected in its targetList. A notification
     * already stored under the same title and start date is updated in place, keeping its target
     * links, and stays read once either copy was read.
     */
    public void insertNotification(Notification notification) {
        Notification existing = getNotification(notification.title, notification.startDate);
        if (existing != null) {
            notification.dismissed = existing.dismissed || notification.dismissed;
            updateNotifications(notification);
        } else {
            insertNotifications(notification);
        }
        if (notification.targetList != null) {
            insertTargetLinks((TargetEntry[]) notification.targetList.toArray(new TargetEntry[0]));
        }
    }

    /** Returns the target of the topic, storing a new one when the topic has none yet. */
    public TargetRecord resolveTarget(String topic) {
        TargetRecord target = getTargetForTopic(topic);
        if (target == null) {
            target = new TargetRecord(topic);
            target.id = (int) insertTarget(target);
        }
        return target;
    }

    public abstract void insertTopics(NotificationState... notificationStates);

    public abstract void insertNotifications(Notification... notifications);

    public abstract long insertTarget(TargetRecord target);

    public abstract void insertTargetLinks(TargetEntry... links);

    public abstract void updateNotifications(Notification... notifications);

    public abstract void deleteTopic(String topic);

    public abstract void deleteExpired(Date date);

    public abstract LiveData observeUnreadCount(Date availableDate);

    public abstract Integer countUnread(Date availableDate);

    public abstract ArrayList<Notification> getActiveNotifications(Date availableDate);

    public abstract LiveData observeActiveNotifications(Date availableDate);

    public abstract NotificationState getTopic(String name);

    public abstract Notification getNotification(String title, Date startDate);

    public abstract ArrayList<NotificationState> getAllTopics();

    public abstract ArrayList<NotificationState> getPermanentTopics();

    public abstract TargetRecord getTargetForTopic(String topic);
}
