package unnamed;

/**
 * A task a TopicOperationQueue posts to its executor after a change (kind 4): writes the queued items back
 * to its preference, each followed by the separator, the form TopicOperationQueue.create reads.
 */
public final class IndexedRunnable implements Runnable {
    public final TopicOperationQueue queue;
    public final int kind;

    public IndexedRunnable(TopicOperationQueue queue, int kind) {
        this.queue = queue;
        this.kind = kind;
    }

    @Override
    public final void run() {
        StringBuilder sb = new StringBuilder();
        synchronized (queue.items) {
            for (Object item : queue.items) {
                sb.append(item).append(queue.separator);
            }
            queue.preferences.edit().putString(queue.preferenceKey, sb.toString()).commit();
        }
    }
}
