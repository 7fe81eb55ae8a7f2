package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A Timeout that a watchdog thread enforces: enter() arms it for timeoutNanos, timedOut() runs when it
 * fires before exit(), and exit() tells whether it did.
 */
public class AsyncTimeout extends Timeout {
    private static final ScheduledExecutorService WATCHDOG = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "Okio Watchdog");
        thread.setDaemon(true);
        return thread;
    });

    private ScheduledFuture<?> pending;
    private boolean fired;
    private int generation;

    public final synchronized void enter() {
        if (pending != null) throw new IllegalStateException("Unbalanced enter/exit");
        fired = false;
        if (timeoutNanos == 0) return;
        final int gen = ++generation;
        pending = WATCHDOG.schedule(() -> {
            synchronized (this) {
                if (pending == null || generation != gen) return;
                fired = true;
            }
            timedOut();
        }, timeoutNanos, TimeUnit.NANOSECONDS);
    }

    /** Disarms the watchdog; true when the timeout fired before this call. */
    public final synchronized boolean exit() {
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
        return fired;
    }

    public final void exit(boolean throwOnTimeout) throws IOException {
        if (exit() && throwOnTimeout) throw timeoutException(null);
    }

    /** The exception a timed-out operation throws, with cause as its cause. */
    public IOException timeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) e.initCause(cause);
        return e;
    }

    /** Runs on the watchdog thread when the timeout fires: a subclass breaks off the blocked operation. */
    public void timedOut() {
    }
}
