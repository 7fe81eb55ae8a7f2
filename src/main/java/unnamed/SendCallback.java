package unnamed;

import com.google.android.datatransport.TransportScheduleCallback;

/**
 * Completes a report's send once the transport has scheduled it: with the report, or with the
 * transport's exception. (The forced flush of a report sent at start-up goes through transport-runtime's
 * ForcedSender, which the served transport-runtime 3.0.0 doesn't have.)
 */
public final class SendCallback implements TransportScheduleCallback {
    public final RateLimiter limiter;
    public final TaskCompletionSource completion;
    public final boolean startingUp;
    public final fv report;

    public SendCallback(RateLimiter limiter, TaskCompletionSource completion, boolean startingUp, fv report) {
        this.limiter = limiter;
        this.completion = completion;
        this.startingUp = startingUp;
        this.report = report;
    }

    @Override
    public final void onSchedule(Exception error) {
        if (error != null) {
            completion.trySetException(error);
        } else {
            completion.trySetResult(report);
        }
    }
}
