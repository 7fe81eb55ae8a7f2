package unnamed;

import android.os.SystemClock;

/**
 * A call of the measurement client on its host's measurement API. The time is taken when the task
 * is made; a host that has failed cancels it, and a call that throws is logged and cancelled.
 */
public abstract class BaseTask implements Runnable {
    public final MeasurementHost host;
    public final long timestamp;
    public final long elapsedRealtime;
    public final boolean logErrors;

    public BaseTask(MeasurementHost host, boolean logErrors) {
        this.host = host;
        this.timestamp = System.currentTimeMillis();
        this.elapsedRealtime = SystemClock.elapsedRealtime();
        this.logErrors = logErrors;
    }

    @Override
    public void run() {
        if (host.failed) {
            cancel();
            return;
        }
        try {
            execute();
        } catch (Exception e) {
            host.logException(e, false, logErrors);
            cancel();
        }
    }

    public abstract void execute();

    /** Answers the task's listener when the call can't be made. */
    public void cancel() {
    }
}
