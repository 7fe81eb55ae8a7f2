package unnamed;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.Executor;

/**
 * Hands a request's events to a listener: the callback is run with the listener, the window index
 * and the period the request names.
 */
public class Dispatcher {
    /** Where the tasks given to dispatch(Runnable) run; null runs them at once. */
    public final Executor executor;

    public Dispatcher() {
        this(null);
    }

    public Dispatcher(Executor executor) {
        this.executor = executor;
    }

    public void dispatch(Runnable task) {
        if (executor != null) {
            executor.execute(task);
        } else {
            task.run();
        }
    }

    /** What an event concerns: its window index and its period. */
    public static class Request {
        public final int index;
        public final Object periodId;

        public Request(int index, Object periodId) {
            this.index = index;
            this.periodId = periodId;
        }
    }

    public interface Listener {
    }

    public interface Callback {
        void send(Listener listener, int index, Object periodId);
    }

    public void dispatch(int index, Object periodId, Listener listener, Callback callback) {
        callback.send(listener, index, periodId);
    }

    /** A handler of the speech SDK's session messages (a packet and who sent it). */
    public interface Target {
        void handleMessage(Object message, Object sender);
    }

    /** The handlers that messages are posted to, the session's own first. */
    public Target[] targets = new Target[0];

    public Target[] getTargets() {
        return targets;
    }

    /** Hands message from sender to target, on the executor when there is one; thread is the sender's. */
    public void post(final Object message, final Object sender, Thread thread, final Target target) {
        dispatch(new Runnable() {
            @Override
            public void run() {
                target.handleMessage(message, sender);
            }
        });
    }

    /**
     * ExoPlayer 2.10's per-period listener events (a period was created; the player started reading
     * one), with the window index and the period: a listener's defaults, which do nothing; a
     * listener that wants them overrides them (2.19's EventDispatcher no longer sends them).
     */
    public void onPeriodCreated(int windowIndex, MediaSource.MediaPeriodId periodId) {
    }

    public void dispatch(int windowIndex, MediaSource.MediaPeriodId periodId) {
    }
}
