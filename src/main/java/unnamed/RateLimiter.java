/*
 * Paces sending of reports to a Transport. A single-thread executor has a bounded queue, and a
 * token count rises while that queue is full and falls while it is not. SendTask schedules one
 * report, resets a shared counter in stats, then sleeps for a delay that grows exponentially with
 * the token count. Because there is only one worker thread, that sleep holds back every queued
 * task behind it.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transport;

import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class RateLimiter
{
    public final double backoffMultiplier;
    public final ArrayBlockingQueue queue;
    public final ThreadPoolExecutor executor;
    public final long intervalMs;
    public long lastUpdate;
    public final double permitsPerMinute;
    public final zi stats;
    public final long createdAt;
    public final Transport transport;
    public final int capacity;
    public int tokens;

    /**
     * matchInfo.latitude serves as permits per minute and, truncated to int, as queue capacity;
     * longitude is the backoff base; code is the interval in seconds.
     */
    public RateLimiter(final Transport transport, final MatchInfo matchInfo, final zi stats) {
        final double latitude = matchInfo.latitude;
        // Seconds become milliseconds; a code of 0 makes availableTokens divide by zero and throw
        // ArithmeticException.
        final long intervalMs = matchInfo.code * 1000L;
        this.permitsPerMinute = latitude;
        this.backoffMultiplier = matchInfo.longitude;
        this.intervalMs = intervalMs;
        this.transport = transport;
        this.stats = stats;
        this.createdAt = SystemClock.elapsedRealtime();
        this.capacity = (int)latitude;
        // ArrayBlockingQueue throws IllegalArgumentException when capacity is below 1, for example
        // when latitude is under 1.0.
        this.queue = new ArrayBlockingQueue(this.capacity);
        // One core and one maximum thread over this bounded queue: once capacity tasks are
        // waiting, the default policy rejects further submissions with RejectedExecutionException.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, this.queue);
        this.tokens = 0;
        this.lastUpdate = 0L;
    }

    public final int availableTokens() {
        // The first call anchors the clock, so elapsed time starts at zero.
        if (this.lastUpdate == 0L) {
            this.lastUpdate = System.currentTimeMillis();
        }
        // Example: intervalMs 60000 and 150000 ms elapsed give 2 intervals; tokens 3 become 5 with
        // a full queue (capped at 100) or 1 otherwise (floored at 0).
        final int elapsedIntervals = (int)((System.currentTimeMillis() - this.lastUpdate) / this.intervalMs);
        int min;
        if (this.queue.size() == this.capacity) {
            min = Math.min(100, this.tokens + elapsedIntervals);
        }
        else {
            min = Math.max(0, this.tokens - elapsedIntervals);
        }
        // lastUpdate moves only when the count changes, so elapsed time keeps building until at
        // least one whole interval has passed.
        if (this.tokens != min) {
            this.tokens = min;
            this.lastUpdate = System.currentTimeMillis();
        }
        return min;
    }

    public final void send(final fv report, final TaskCompletionSource completion) {
        Log.isLoggable("FirebaseCrashlytics", 3);
        // True within two seconds of construction; SendCallback receives it with the report.
        final boolean startingUp = SystemClock.elapsedRealtime() - this.createdAt < 2000L;
        final xu kind = report.getKind();
        final Priority highest = Priority.HIGHEST;
        // Schedules the report's kind as an urgent event; SendCallback gets the outcome along with
        // completion and the report.
        final Event transportRequest = Event.ofUrgent(kind);
        final SendCallback sendCallback = new SendCallback(this, completion, startingUp, report);
        this.transport.schedule(transportRequest, sendCallback);
    }

    public final class SendTask implements Runnable
    {
        public final fv report;
        public final TaskCompletionSource callback;

        public SendTask(final fv report, final TaskCompletionSource callback) {
            this.report = report;
            this.callback = callback;
        }

        @Override
        public final void run() {
            final fv report = this.report;
            final TaskCompletionSource callback = this.callback;
            final double permitsPerMinute = RateLimiter.this.permitsPerMinute;
            final double backoffMultiplier = RateLimiter.this.backoffMultiplier;
            // send only schedules the event, so the sleep below is what spaces out consecutive
            // sends.
            RateLimiter.this.send(report, callback);
            ((AtomicInteger)RateLimiter.this.stats.value).set(0);
            // Wait grows exponentially with the token count, capped at one hour
            final double baseDelay = 60000.0 / permitsPerMinute;
            // This call also updates tokens and lastUpdate as a side effect.
            final double tokenCount = RateLimiter.this.availableTokens();
            // Example: 10 permits per minute gives 6000 ms; a multiplier of 2 with 3 tokens gives
            // 48000 ms; with 20 tokens 6000 × 2^20 exceeds 3600000, so the cap applies.
            final double min = Math.min(3600000.0, Math.pow(backoffMultiplier, tokenCount) * baseDelay);
            String.format(Locale.US, "%.2f", min / 1000.0);
            Log.isLoggable("FirebaseCrashlytics", 3);
            try {
                // An interrupt just ends the wait early.
                Thread.sleep((long)min);
            }
            catch (InterruptedException ex) {}
        }
    }
}
