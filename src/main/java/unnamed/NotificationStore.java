package unnamed;

import java.util.Date;

import sky.com.App;
import sky.com.database.AppDatabase;

/**
 * The app's store of push notifications and subscribed topics (tables notification and
 * subscription_topic), one per process. Its calls query the database: run them off the main
 * thread.
 */
public final class NotificationStore {

    static NotificationStore instance;

    public final AppDatabase database;
    /** The notifications DAO, as the stores' callers (channelDao) and FetchTask (provider) call it. */
    public final ChannelDao channelDao, provider;

    public NotificationStore(AppDatabase database) {
        this.database = database;
        this.channelDao = this.provider = database.getScheduleDao();
    }

    public static synchronized NotificationStore getInstance() {
        if (instance == null) {
            instance = new NotificationStore(AppDatabase.getInstance(App.instance));
        }
        return instance;
    }

    /** Drops the notifications whose time has passed. */
    public final void invalidateOldReminders() {
        channelDao.deleteExpired(new Date());
    }

    /** Subscribes the push service again to every topic stored as permanent. */
    public final void saveConfiguration(Object caller) {
        for (NotificationState topic : channelDao.getPermanentTopics()) {
            TopicSubscriptions.pushSubscribe(topic.name, true);
        }
    }

    public final void saveTopic(String topic, boolean permanent) {
        NotificationState state = new NotificationState();
        state.name = topic;
        state.permanent = permanent;
        channelDao.insertTopics(state);
    }

    public final void deleteTopic(String topic) {
        channelDao.deleteTopic(topic);
    }
}
