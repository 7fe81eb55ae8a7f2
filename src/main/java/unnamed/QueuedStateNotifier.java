package unnamed;

/**
 * Tells the download listeners, on the main thread, that a booking was queued.
 */
public final class QueuedStateNotifier implements Runnable {
    public final BookingCache.DownloadManager manager;
    public final String id;

    public QueuedStateNotifier(BookingCache.DownloadManager manager, String id) {
        this.manager = manager;
        this.id = id;
    }

    @Override
    public final void run() {
        for (DownloadListener listener : manager.listeners) {
            listener.onQueued(id);
        }
    }
}
