/*
 * Tracks timeouts per work id in two maps guarded by one lock: runnables holds each id's
 * TimeoutTask and callbacks holds its TimeoutListener. When a TimeoutTask runs, it removes its own
 * entry and, only if that entry was present, takes and notifies the listener. cancel removes both
 * entries, so a task running later finds nothing and only logs.
 */
package unnamed;

import java.util.HashMap;
import java.util.Objects;

public final class WorkTimer
{
    public final HashMap callbacks;
    public final Object lock;
    public final NotificationStore scheduler;
    public final HashMap runnables;

    static {
        WorkLogger.makeTag("WorkTimer");
    }

    public WorkTimer(final NotificationStore scheduler) {
        this.runnables = new HashMap();
        this.callbacks = new HashMap();
        this.lock = new Object();
        this.scheduler = scheduler;
    }

    public final void cancel(final om2 obj) {
        final Object lock = this.lock;
        synchronized (lock) {
            // The callbacks entry is removed only when a task was registered for this id.
            final TimeoutTask timeoutTask = (TimeoutTask)this.runnables.remove(obj);
            if (timeoutTask != null) {
                final WorkLogger logger = WorkLogger.get();
                Objects.toString(obj);
                logger.getClass();
                this.callbacks.remove(obj);
            }
        }
    }

    public static final class TimeoutTask implements Runnable
    {
        public final WorkTimer owner;
        public final om2 workId;

        public TimeoutTask(final WorkTimer owner, final om2 workId) {
            this.owner = owner;
            this.workId = workId;
        }

        @Override
        public final void run() {
            final WorkTimer owner = this.owner;
            synchronized (owner.lock) {
                // Removal under the shared lock decides between timeout and cancel, so the
                // listener fires at most once per registration.
                final TimeoutTask timeoutTask = (TimeoutTask)owner.runnables.remove(this.workId);
                if (timeoutTask != null) {
                    final TimeoutListener timeoutListener = (TimeoutListener)owner.callbacks.remove(this.workId);
                    if (timeoutListener != null) {
                        // onTimeout runs while the lock is held, so it must not wait on another
                        // thread that needs this lock.
                        timeoutListener.onTimeout(this.workId);
                    }
                }
                else {
                    final WorkLogger logger = WorkLogger.get();
                    Objects.toString(this.workId);
                    logger.getClass();
                }
            }
        }
    }

    public interface TimeoutListener
    {
        void onTimeout(final om2 workId);
    }
}
