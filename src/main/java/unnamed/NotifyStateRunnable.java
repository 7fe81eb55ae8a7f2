package unnamed;

/**
 * Tells the download listeners, on the main thread, a download's new state.
 */
public final class NotifyStateRunnable implements Runnable {
    public final BookingCache.DownloadManager manager;
    public final String id;
    public final String state;

    public NotifyStateRunnable(BookingCache.DownloadManager manager, String id, String state) {
        this.manager = manager;
        this.id = id;
        this.state = state;
    }

    @Override
    public final void run() {
        for (DownloadListener listener : manager.listeners) {
            listener.onPair(id, state);
        }
    }
}
