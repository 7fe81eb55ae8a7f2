/*
 * Keeps a first-in, first-out list of topic operation strings whose saved form is a single
 * comma-joined string under the preferences key "topic_operation_queue". create builds a queue and
 * loads that string, add and remove change the deque and, on success, hand an IndexedRunnable with
 * code 4 to the executor, and peek reads the head. Every read and write of the deque happens while
 * holding the deque's own lock.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class TopicOperationQueue {
    public final String preferenceKey;
    public final String separator;
    /**
     * Raw deque that also serves as the lock for all access.
     */
    public final ArrayDeque items = new ArrayDeque<>();
    public final SharedPreferences preferences;
    public final Executor executor;

    public TopicOperationQueue(SharedPreferences sharedPreferences, Executor executor) {
        this.preferences = sharedPreferences;
        this.preferenceKey = "topic_operation_queue";
        this.separator = ",";
        this.executor = executor;
    }

    /** Creates a queue and fills it with the separator-joined entries stored in the preferences. */
    public static TopicOperationQueue create(SharedPreferences sharedPreferences, Executor executor) {
        TopicOperationQueue topicOperationQueue = new TopicOperationQueue(sharedPreferences, executor);
        ArrayDeque arrayDeque = topicOperationQueue.items;
        synchronized (arrayDeque) {
            topicOperationQueue.items.clear();
            String string = topicOperationQueue.preferences.getString(topicOperationQueue.preferenceKey, "");
            // Stored text without a separator is ignored, so "a" loads nothing while "a," loads
            // "a"; split with -1 keeps trailing empties and the emptiness check drops them, so
            // "a,b," gives a then b.
            if (!TextUtils.isEmpty(string) && string.contains(topicOperationQueue.separator)) {
                String[] split = string.split(topicOperationQueue.separator, -1);
                for (String str : split) {
                    if (!TextUtils.isEmpty(str)) {
                        topicOperationQueue.items.add(str);
                    }
                }
            }
        }
        return topicOperationQueue;
    }

    public final boolean add(String str) {
        // Entries holding the separator are refused because the joined text would split them into
        // several items on the next load.
        if (!TextUtils.isEmpty(str) && !str.contains(this.separator)) {
            synchronized (this.items) {
                // ArrayDeque.add returns true for every accepted string, so each successful add
                // schedules the task; duplicates are kept.
                boolean add = this.items.add(str);
                if (add) {
                    this.executor.execute(new IndexedRunnable(this, 4));
                }
                return add;
            }
        }
        return false;
    }

    public final String peek() {
        String str;
        synchronized (this.items) {
            // Returns null when the queue is empty; the head stays in place.
            str = (String) this.items.peek();
        }
        return str;
    }

    public final boolean remove(Object item) {
        synchronized (this.items) {
            // Removes only the first matching entry; when nothing matches, no task is scheduled.
            boolean remove = this.items.remove(item);
            if (remove) {
                this.executor.execute(new IndexedRunnable(this, 4));
            }
            return remove;
        }
    }
}
