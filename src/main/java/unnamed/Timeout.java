package unnamed;

import java.io.InterruptedIOException;

/**
 * How long an I/O operation may take: timeoutNanos (0 = no limit) is what an AsyncTimeout watches.
 */
public class Timeout {
    public long timeoutNanos;

    /** Throws when the calling thread was interrupted, so a long write stops between segments. */
    public void throwIfReached() throws InterruptedIOException {
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("interrupted");
        }
    }
}
