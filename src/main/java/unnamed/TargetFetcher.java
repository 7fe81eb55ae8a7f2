package unnamed;

/**
 * Resolves a notice's target (a topic) to its stored record, stored first when new, on the
 * executor that runs it, and hands the record to the callback.
 */
public final class TargetFetcher implements Runnable {
    public final NotificationStore store;
    public final String topic;
    public final ResultCallback3 callback;

    public TargetFetcher(NotificationStore store, String topic, ResultCallback3 callback) {
        this.store = store;
        this.topic = topic;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onResult(store.channelDao.resolveTarget(topic));
    }
}
